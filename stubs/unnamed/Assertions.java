// Stand-in for media3's Assertions (androidx.media3.common.util.Assertions), which the code calls
// under this renamed name, with the main-thread handler of its Util (Util.getMainHandler).
package unnamed;

/** Argument and state checks that throw when the condition is false. */
public final class Assertions {
    private Assertions() {
    }

    private static android.os.Handler mainHandler;

    /** A handler on the main looper, made on first use. */
    public static synchronized android.os.Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Throws IllegalArgumentException unless {@code expression} holds. */
    public static void m(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException unless {@code expression} holds. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException with message unless {@code expression} holds. */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A copy of items without nulls, safe to iterate while the original changes (Glide's Util.getSnapshot). */
    public static java.util.ArrayList snapshot(java.util.Collection items) {
        java.util.ArrayList copy = new java.util.ArrayList(items.size());
        for (Object item : items) {
            if (item != null) copy.add(item);
        }
        return copy;
    }

    /** Throws IllegalArgumentException with template's %s filled by value unless {@code expression} holds. */
    public static void checkArgument(int value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    /** Throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /** Throws IllegalStateException unless called on the main thread. */
    public static void checkMainThread() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Not in applications main thread");
        }
    }

    // ---- Player dialog parts merged into this class ----

    /** The sleep timer presets in minutes. */
    public static final int[] sleepPresets = {15, 30, 45, 60, 90};

    /** Labels of the picture sliders: brightness, contrast, saturation, sharpness. */
    public static final int[] pictureLabels = {com.justplus.player.R.string.picture_brightness,
            com.justplus.player.R.string.picture_contrast, com.justplus.player.R.string.picture_saturation,
            com.justplus.player.R.string.picture_sharpness};

    /** Names of the picture values from -3 to 3 steps. */
    public static final int[] pictureValueLabels = {com.justplus.player.R.string.picture_value_lowest,
            com.justplus.player.R.string.picture_value_lower, com.justplus.player.R.string.picture_value_low,
            com.justplus.player.R.string.picture_value_normal, com.justplus.player.R.string.picture_value_high,
            com.justplus.player.R.string.picture_value_higher, com.justplus.player.R.string.picture_value_highest};

    /** A box of width and height showing two digits of textSize sp on a rounded background. */
    public static android.widget.TextView digitBox(android.content.Context context, LayoutScale scale, int width, int height,
            int background, float textSize) {
        android.widget.TextView box = new android.widget.TextView(context);
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setColor(background);
        shape.setCornerRadius(scale.dp(12.0F));
        box.setBackground(shape);
        box.setGravity(android.view.Gravity.CENTER);
        box.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSize);
        box.setFontFeatureSettings("tnum");
        box.setMaxLines(1);
        box.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, height));
        return box;
    }

    /** A text button of a dialog's action row; filled for the main action, else borderless. */
    public static com.google.android.material.button.MaterialButton textButton(android.content.Context context, LayoutScale scale,
            String text, boolean filled) {
        com.google.android.material.button.MaterialButton button = filled
                ? new com.google.android.material.button.MaterialButton(context, null)
                : new com.google.android.material.button.MaterialButton(context, null, com.justplus.player.R.attr.materialButtonOutlinedStyle);
        button.setText(text);
        button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, scale.buttonTextSize());
        button.setMinHeight(scale.touchSize(48.0F));
        return button;
    }
}
