// Stand-in for Material's ChipDrawable under the short name the code uses: the chip's close icon
// (f0, shown when e0), whether the chip can be checked (k0), and the close icon's drawable state
// (d0 sets it; Z0 is the plain enabled state).
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Arrays;

public class ks {
    public static final int[] Z0 = {android.R.attr.state_enabled};

    public boolean e0;
    public Drawable f0;
    public boolean k0;
    private int[] closeIconState = Z0;

    /** Sets the close icon's state; true when that changed how it looks. */
    public boolean d0(int[] state) {
        if (Arrays.equals(closeIconState, state)) {
            return false;
        }
        closeIconState = state;
        return f0 != null && f0.isStateful() && f0.setState(state);
    }
}
