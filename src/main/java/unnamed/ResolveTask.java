package unnamed;

import android.app.Dialog;

import com.obnerex.player.PlayerActivity;

import java.util.List;

/**
 * Kind 0: a choice row of an option other than the one playing was picked. It closes the dialog and
 * plays the entry with that option's track group, remembering the choice.
 */
public final class ResolveTask implements Runnable {
    public final PlayerActivity activity;
    public final Dialog dialog;
    public final PlaybackItem entry;
    public final String url;
    public final OptionChoice option;
    public final List items;
    public final byte kind;

    public ResolveTask(PlayerActivity activity, Dialog dialog, PlaybackItem entry, String url, OptionChoice option, List items, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.entry = entry;
        this.url = url;
        this.option = option;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.selectedItem = entry.key;
        activity.selectedUrl = url;
        activity.pendingChoice = option;
        dialog.dismiss();
        activity.playItem(entry, items, option.groupIndex, new PlayerActionTask(activity, (byte) 7));
    }
}
