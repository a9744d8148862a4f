package unnamed;

import android.app.AlertDialog;

import com.obnerex.player.PlayerActivity;

import java.util.List;
import java.util.Locale;

/**
 * Kind 12, on the main thread: offers the episodes (Episode) of a found series to choose
 * from and hands the choice to the callback; without a list the series is taken as a whole.
 */
public final class UiTask implements Runnable {
    public final PlayerActivity activity;
    public final TitleInfo title;
    public final List episodes;
    public final PlayerTask callback;
    public final byte kind;

    public UiTask(PlayerActivity activity, TitleInfo title, List episodes, PlayerTask callback, byte kind) {
        this.activity = activity;
        this.title = title;
        this.episodes = episodes;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (episodes == null || episodes.isEmpty()) {
            callback.onEpisodeChosen(title, -1, -1, null);
            return;
        }
        CharSequence[] rows = new CharSequence[episodes.size()];
        for (int i = 0; i < rows.length; i++) {
            Episode e = (Episode) episodes.get(i);
            String number = String.format(Locale.US, "S%02dE%02d", e.season, e.episode);
            rows[i] = e.name.isEmpty() ? number : number + "  " + e.name;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(rows, (d, which) -> {
            activity.titleDialog = null;
            Episode e = (Episode) episodes.get(which);
            callback.onEpisodeChosen(title, e.season, e.episode, episodes);
        }).setOnCancelListener(d -> activity.titleDialog = null).create();
        activity.titleDialog = dialog;
        dialog.show();
    }
}
