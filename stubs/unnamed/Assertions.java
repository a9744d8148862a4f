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

    /**
     * The equalizer dialog: a slider from -range to range per band, showing its value and unit,
     * and one button per preset that sets every band to the preset's levels. levels is changed in
     * place; onChange runs after each change.
     */
    public static android.app.Dialog sliderDialog(com.obnerex.player.PlayerActivity activity, LayoutScale scale, String title,
            String[] presets, int[][] presetLevels, String[] bands, int range, String unit, int[] levels, String note, Runnable onChange) {
        return sliderDialog(activity, scale, title, bands, range, value -> (value > 0 ? "+" : "") + value + unit, levels, note, onChange,
                presets, presetLevels);
    }

    /**
     * The picture dialog: a slider from -range to range per setting, shown by the name of the
     * nearest of valueNames (spread evenly over the range, the middle one at 0), and a reset
     * button back to defaults. levels is changed in place; onChange runs after each change.
     */
    public static android.app.Dialog sliderDialog(com.obnerex.player.PlayerActivity activity, LayoutScale scale, String title,
            String[] labels, int[] defaults, String[] valueNames, int range, String unit, int[] levels, String note, Runnable onChange) {
        int middle = valueNames.length / 2;
        return sliderDialog(activity, scale, title, labels, range,
                value -> valueNames[Math.max(0, Math.min(valueNames.length - 1, middle + Math.round(value * (float) middle / range)))] + unit,
                levels, note, onChange, new String[]{activity.getString(com.justplus.player.R.string.skip_offset_reset)}, new int[][]{defaults});
    }

    private static android.app.Dialog sliderDialog(com.obnerex.player.PlayerActivity activity, LayoutScale scale, String title,
            String[] labels, int range, java.util.function.IntFunction<String> valueText, int[] levels, String note, Runnable onChange,
            String[] presets, int[][] presetLevels) {
        android.view.ContextThemeWrapper context = DialogUtils.createThemedContext(activity);
        int textColor = AppHelper.resolveColor(context, com.justplus.player.R.attr.colorOnSurface, -1);
        int secondaryColor = AppHelper.resolveColor(context, com.justplus.player.R.attr.colorOnSurfaceVariant,
                context.getColor(com.justplus.player.R.color.ink_medium));
        android.widget.LinearLayout content = ResolveAttr.sheetContent(context, scale, title, note, textColor, secondaryColor);
        int count = Math.min(labels.length, levels.length);
        ProgressSlider[] sliders = new ProgressSlider[count];
        android.widget.TextView[] values = new android.widget.TextView[count];
        Runnable refresh = () -> {
            for (int i = 0; i < count; i++) {
                sliders[i].setValue(levels[i]);
                values[i].setText(valueText.apply(levels[i]));
            }
        };
        for (int i = 0; i < count; i++) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(context);
            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            row.addView(ResolveAttr.text(context, labels[i], textColor, scale.bodySize()), AmbientLayouts.weightParams());
            values[i] = ResolveAttr.text(context, null, secondaryColor, scale.bodySize());
            row.addView(values[i]);
            content.addView(row, AmbientLayouts.params(LayoutUtils.dp(16)));
            sliders[i] = new ProgressSlider(context);
            sliders[i].valueFrom = -range;
            sliders[i].valueTo = range;
            int index = i;
            sliders[i].listeners.add((slider, value, fromUser) -> {
                levels[index] = Math.round(value);
                values[index].setText(valueText.apply(levels[index]));
                onChange.run();
            });
            content.addView(sliders[i], AmbientLayouts.params(0));
        }
        android.widget.LinearLayout presetRow = new android.widget.LinearLayout(context);
        presetRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        for (int p = 0; p < presets.length; p++) {
            com.google.android.material.button.MaterialButton button = LayoutUtils.toggleButton(context, scale, presets[p]);
            int[] preset = presetLevels[p];
            button.setOnClickListener(v -> {
                System.arraycopy(preset, 0, levels, 0, Math.min(preset.length, levels.length));
                refresh.run();
                onChange.run();
            });
            presetRow.addView(button, AmbientLayouts.weightParams());
        }
        content.addView(presetRow, AmbientLayouts.params(LayoutUtils.dp(16)));
        refresh.run();
        return ResolveAttr.showSheet(activity, scale, context, content, title);
    }
}
