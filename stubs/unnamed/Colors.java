// Stand-in for androidx.core's ColorUtils.setAlphaComponent under the name SeekBarIndicatorDrawable
// uses.
package unnamed;

public final class Colors {
    private Colors() {
    }

    /** The color with its alpha (0..255) replaced. */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils2.setAlpha(color, alpha);
    }
}
