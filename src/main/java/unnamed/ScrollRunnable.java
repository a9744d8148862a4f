package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnerex.player.BrowserActivity;

/**
 * Mode 0: brings the browser's row at a position into view and, with focus, gives that row the
 * focus once it is laid out (on TV, where a remote moves from the focused row).
 * Mode 1: shows the fade at the foot of an options sheet only while its list can still scroll
 * down.
 */
public final class ScrollRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final boolean focus;
    public final byte mode;

    public ScrollRunnable(Object first, Object second, byte mode) {
        this(first, second, false, mode);
    }

    public ScrollRunnable(Object first, Object second, boolean focus, byte mode) {
        this.first = first;
        this.second = second;
        this.focus = focus;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            final RecyclerView list = ((BrowserActivity) first).listView;
            final int position = (Integer) second;
            list.g0(position);
            if (focus) {
                list.post(() -> {
                    for (int i = 0; i < list.getChildCount(); i++) {
                        if (RecyclerView.K(list.getChildAt(i)) == position) {
                            list.getChildAt(i).requestFocus();
                            return;
                        }
                    }
                });
            }
            return;
        }
        View fade = (View) first;
        ScrollView scroll = (ScrollView) second;
        fade.setVisibility(scroll.canScrollVertically(1) ? View.VISIBLE : View.GONE);
    }
}
