package unnamed;

import android.view.ViewTreeObserver;

/** Runs an action on every scroll of the observed view tree. */
public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Runnable action;
    public final byte mode;

    public ScrollListener(Runnable action, byte mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onScrollChanged() {
        action.run();
    }
}
