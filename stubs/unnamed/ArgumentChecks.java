// Stand-in for guava's MathPreconditions under this renamed name.
package unnamed;

/** Checks of arguments to math helpers. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Throws ArithmeticException when rounding mode UNNECESSARY met a value that needs rounding. */
    public static void checkRoundingUnnecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /** A scale rounded to two decimals, so repeated 0.05 steps land on exact values. */
    public static float normalizeScale(float scale) {
        return Math.round(scale * 100.0f) / 100.0f;
    }

    // ---- Speed dialog parts merged into this class ----

    /** The speed presets the dialog offers. */
    public static final float[] speedPresets = {0.5F, 0.75F, 1.0F, 1.5F, 2.0F};

    /** Lowest and highest speed the steps reach, and the step. */
    public static final float MIN_SPEED = 0.25F;
    public static final float MAX_SPEED = 4.0F;
    public static final float SPEED_STEP = 0.05F;

    /** speed on the 0.05 grid, within MIN_SPEED and MAX_SPEED. */
    public static float snapSpeed(float speed) {
        float snapped = normalizeScale(Math.round(speed / SPEED_STEP) * SPEED_STEP);
        return Math.max(MIN_SPEED, Math.min(MAX_SPEED, snapped));
    }

    /** speed as shown: up to two decimals without trailing zeros, then a multiplication sign. */
    public static String formatSpeed(float speed) {
        String text = String.format(java.util.Locale.US, "%.2f", speed);
        while (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        return text + "\u00d7";
    }

    /** An outlined round button showing icon, described by description. */
    public static com.google.android.material.button.MaterialButton iconButton(android.content.Context context, LayoutScale scale,
            int icon, String description) {
        com.google.android.material.button.MaterialButton button = new com.google.android.material.button.MaterialButton(
                context, null, com.justplus.player.R.attr.materialButtonOutlinedStyle);
        button.setIconResource(icon);
        button.setContentDescription(description);
        int size = scale.touchSize(48.0F);
        button.setMinWidth(size);
        button.setMinHeight(size);
        return button;
    }

    // ---- Stream header reading merged into this class (HeaderTrack holds the logic) ----

    /** The streams of an AVI header. */
    public static java.util.List readAll(java.io.PushbackInputStream in) throws java.io.IOException {
        return HeaderTrack.readAvi(in);
    }

    public static String readFourCc(java.io.DataInputStream in) throws java.io.IOException {
        return HeaderTrack.readFourCc(in);
    }

    /** Reads the tracks of a moov box's size bytes. */
    public static void readMoov(java.io.DataInputStream in, long size, java.util.ArrayList tracks) throws java.io.IOException {
        HeaderTrack.readMoov(in, size, tracks);
    }

    public static void skipBytes(java.io.DataInputStream in, long count) throws java.io.IOException {
        HeaderTrack.skipBytes(in, count);
    }
}
