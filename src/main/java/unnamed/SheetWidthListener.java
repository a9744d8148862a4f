/*
 * Narrows a side sheet's window once its decor view attaches, one time only, by setting the
 * window's layout width and handing the changed parameters to the window manager.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

/** Shrinks a player side sheet's window to the given width when its decor view is attached. */
public final class SheetWidthListener implements View.OnAttachStateChangeListener {
    public final int width;

    public SheetWidthListener(int width) {
        this.width = width;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removed first, so a later re-attach leaves the width alone.
        v.removeOnAttachStateChangeListener(this);
        if (!(v.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
        // Capped at the display width: a width of 900 on a 720-pixel display gives 720.
        lp.width = Math.min(width, v.getResources().getDisplayMetrics().widthPixels);
        v.getContext().getSystemService(WindowManager.class).updateViewLayout(v, lp);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
