/*
 * Every touch is consumed; only on lift is the point compared with the sheet's hit rectangle.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/** Cancels the sheet's dialog when a tap ends outside the sheet. */
public final class TouchListener implements View.OnTouchListener {
    public final View sheet;
    public final Dialog dialog;

    public TouchListener(View sheet, Dialog dialog) {
        this.sheet = sheet;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        Rect bounds = new Rect();
        sheet.getHitRect(bounds);
        if (!bounds.contains((int) event.getX(), (int) event.getY())) {
            // performClick runs before cancelling so accessibility services see the tap as a
            // click.
            v.performClick();
            dialog.cancel();
        }
        return true;
    }
}
