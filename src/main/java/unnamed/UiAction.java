package unnamed;

import com.obnerex.player.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Work posted to the browser's UI thread. Kind 6: the update check found an update; unless the
 * browser is closing, its dialog is shown, and confirming it opens the update's package.
 */
public final class UiAction implements Runnable {
    public final BrowserActivity activity;
    public final UpdateInfo item;
    public final PlayerSettings settings;
    public final byte kind;

    public UiAction(BrowserActivity activity, UpdateInfo item, PlayerSettings settings, byte kind) {
        this.activity = activity;
        this.item = item;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        List offered = new ArrayList();
        offered.add(item);
        ByteUtil.showItemDialog(activity, activity, item, null, true, new ListItemAction(activity, offered, (byte) 1));
    }
}
