// Stand-in for androidx.core's TextViewCompat under its shortened name: n sets uniform
// auto-sizing of a text view in sp, through the platform (API 27 and above).
package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

/** TextViewCompat's auto-size setter. */
public final class uc {
    private uc() {
    }

    /** Fits the text of view between minSp and maxSp, in 1 sp steps. */
    public static void n(TextView view, int minSp, int maxSp) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minSp, maxSp, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
