package unnamed;

import com.obnerex.player.BrowserActivity;

/**
 * Kind 2: forgets a saved network place (first the browser, second the place's MediaItemInfo)
 * and lists the folder the browser shows again.
 */
public final class ForgetRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ForgetRunnable(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            BrowserActivity activity = (BrowserActivity) first;
            PlaceStore.remove(activity, (MediaItemInfo) second);
            activity.refresh();
        }
    }
}
