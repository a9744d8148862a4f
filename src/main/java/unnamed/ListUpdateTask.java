package unnamed;

import java.util.ArrayList;

/** Kind 0: hands entries loaded in the background to the screen, on the UI thread. */
public final class ListUpdateTask implements Runnable {
    public final BaseActivity activity;
    public final ArrayList entries;
    public final byte kind;

    public ListUpdateTask(BaseActivity activity, ArrayList entries, byte kind) {
        this.activity = activity;
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showEntries(entries);
        }
    }
}
