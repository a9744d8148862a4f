// Stand-in for androidx.core's ColorUtils (setAlphaComponent, calculateLuminance,
// compositeColors), which the code calls under this renamed name.
package unnamed;

import android.graphics.Color;

/** Color arithmetic. */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The color with its alpha replaced; alpha must be 0..255. */
    public static int setAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** The relative luminance of the color, 0 (black) to 1 (white). */
    public static double luminance(int color) {
        return 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color)) + 0.0722 * linear(Color.blue(color));
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c < 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    /** foreground drawn over background (source-over). */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);
        int r = compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    private static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    /** The color with its alpha replaced (ColorUtils.setAlphaComponent). */
    public static int setAlphaComponent(int color, int alpha) {
        return setAlpha(color, alpha);
    }

    /** The relative luminance of the color (ColorUtils.calculateLuminance). */
    public static double calculateLuminance(int color) {
        return luminance(color);
    }
}
