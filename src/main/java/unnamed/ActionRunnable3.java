/*
 * Runnable that holds a player activity, a playback item, an options list, a selections list and a
 * callback, and on run passes those four values to the activity's handlePlaybackItem.
 */
package unnamed;

import com.obnerex.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActionRunnable3 implements Runnable {
    public final byte action;
    public final PlayerActivity activity;
    public final PlaybackItem request;
    public final List options;
    public final ArrayList selections;
    public final Runnable callback;

    /**
     * Stores every argument as given; the trailing byte only chooses the branch taken in run.
     */
    public ActionRunnable3(PlayerActivity playerActivity, PlaybackItem item, List list, ArrayList arrayList, Runnable runnable, byte b) {
        this.action = b;
        this.activity = playerActivity;
        this.request = item;
        this.options = list;
        this.selections = arrayList;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        // Every action value, including ones other than 0 and 1, makes the same handlePlaybackItem
        // call with the same stored fields.
        switch (this.action) {
            case 0:
                this.activity.handlePlaybackItem(this.request, this.options, this.selections, this.callback);
                return;
            case 1:
                this.activity.handlePlaybackItem(this.request, this.options, this.selections, this.callback);
                return;
            default:
                this.activity.handlePlaybackItem(this.request, this.options, this.selections, this.callback);
                return;
        }
    }
}
