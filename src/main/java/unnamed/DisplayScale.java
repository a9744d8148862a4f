package unnamed;

import android.content.res.Resources;

/** Converts density-independent sizes to pixels of this screen. */
public final class DisplayScale {
    /** dp in pixels, rounded. */
    public int toPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
