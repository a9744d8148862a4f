package unnamed;

import java.util.ArrayList;

/** A step posted to another thread; kind selects it. */
public final class CallbackTask implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public CallbackTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // A batch of media files found by the walker, added to the browser's list.
                BrowseWalker walker = (BrowseWalker) first;
                walker.activity.addScanResults((ArrayList) second);
                return;
            }
            default:
                return;
        }
    }
}
