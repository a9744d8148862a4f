/*
 * Runnable acting on one view, with behaviour chosen by mode: modes 0 and 1 both request focus,
 * and any other mode asks the input method manager to show the soft keyboard for that view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusRunnable implements Runnable {

    public final byte mode;
    public final View view;

    public FocusRunnable(View view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        View view = this.view;
        switch (mode) {
            case 0:
                view.requestFocus();
                return;
            case 1:
                view.requestFocus();
                return;
            default:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
