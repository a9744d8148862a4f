package unnamed;

import com.obnerex.player.PlayerActivity;

import java.util.List;

/** A player-screen step chosen by kind. Kind 11: an episode of a found series was chosen. */
public final class PlayerTask {
    public final PlayerActivity activity;
    public final byte kind;

    public PlayerTask(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The user chose season and episode of title (-1 each for the series as a whole). */
    public void onEpisodeChosen(TitleInfo title, int season, int episode, List episodes) {
        activity.playTitle(title, season, episode, episodes);
    }
}
