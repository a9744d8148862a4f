package unnamed;

import android.view.View;
import android.widget.ScrollView;

/**
 * Mode 1: shows the fade at the foot of an options sheet only while its list can still scroll
 * down.
 */
public final class ScrollRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte mode;

    public ScrollRunnable(Object first, Object second, byte mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void run() {
        View fade = (View) first;
        ScrollView scroll = (ScrollView) second;
        fade.setVisibility(scroll.canScrollVertically(1) ? View.VISIBLE : View.GONE);
    }
}
