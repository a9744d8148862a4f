package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Mode 1: lifts a phone bottom sheet above the keyboard. The sheet's margin already holds the
 * navigation bar inset, so only the part of the keyboard above that is added as bottom padding.
 */
public final class ApplyInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int bottomInset;
    public final byte mode;

    public ApplyInsetsListener(int bottomInset, byte mode) {
        this.bottomInset = bottomInset;
        this.mode = mode;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int ime = insets.getInsets(WindowInsets.Type.ime()).bottom;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), Math.max(0, ime - bottomInset));
        return insets;
    }
}
