package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Kind 0: gives view focus and scrolls its parents until it is on screen (posted after layout). */
public final class ScrollIntoView implements Runnable {
    public final View view;
    public final byte kind;

    public ScrollIntoView(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.requestFocus();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
    }
}
