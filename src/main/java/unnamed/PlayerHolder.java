package unnamed;

import com.obnerex.player.PlayerActivity;

/** Holds the player screen for work posted on its behalf (DispatchRunnable kind 12). */
public final class PlayerHolder {
    public final PlayerActivity activity;

    public PlayerHolder(PlayerActivity activity) {
        this.activity = activity;
    }
}
