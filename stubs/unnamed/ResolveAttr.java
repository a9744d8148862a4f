// Stand-in for Material's MaterialAttributes.resolve, which the code calls under this renamed name.
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/** Theme attribute lookup. */
public final class ResolveAttr {
    private ResolveAttr() {
    }

    /** The value of attr in theme, or null when the theme does not set it. */
    public static TypedValue resolve(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        return theme.resolveAttribute(attr, value, true) ? value : null;
    }

    /**
     * The player's sound dialog (merged into this class): an on/off row per toggle (its summary
     * follows the switch, its note shows below), then the slider's label and value with a slider
     * from -range to range in steps of step, and earlier/later buttons moving it by one step. The
     * toggles' and slider's callbacks are told of each change. note, if not null, shows under the title.
     */
    public static android.app.Dialog sessionDialog(com.obnerex.player.PlayerActivity activity, LayoutScale scale, String title,
            double range, double step, String note, ToggleSetting[] toggles, TextCue slider) {
        android.view.ContextThemeWrapper context = DialogUtils.createThemedContext(activity);
        int textColor = AppHelper.resolveColor(context, com.justplus.player.R.attr.colorOnSurface, -1);
        int secondaryColor = AppHelper.resolveColor(context, com.justplus.player.R.attr.colorOnSurfaceVariant,
                context.getColor(com.justplus.player.R.color.ink_medium));
        android.widget.LinearLayout content = sheetContent(context, scale, title, note, textColor, secondaryColor);
        for (ToggleSetting toggle : toggles) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(context);
            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            android.widget.LinearLayout texts = LayoutFactory.linear(context, 1);
            texts.addView(text(context, toggle.title, textColor, scale.bodySize()));
            android.widget.TextView summary = text(context, toggle.on ? toggle.onText : toggle.offText, secondaryColor, scale.captionSize());
            texts.addView(summary);
            if (toggle.note != null) {
                texts.addView(text(context, toggle.note, secondaryColor, scale.captionSize()));
            }
            row.addView(texts, AmbientLayouts.weightParams());
            android.widget.Switch toggleSwitch = new android.widget.Switch(context);
            toggleSwitch.setChecked(toggle.on);
            toggleSwitch.setOnCheckedChangeListener((button, checked) -> {
                toggle.on = checked;
                summary.setText(checked ? toggle.onText : toggle.offText);
                toggle.onChange.setEnabled(checked);
            });
            row.addView(toggleSwitch);
            content.addView(row, AmbientLayouts.params(LayoutUtils.dp(16)));
        }
        android.widget.LinearLayout labelRow = new android.widget.LinearLayout(context);
        labelRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        labelRow.addView(text(context, slider.text.toString(), textColor, scale.bodySize()), AmbientLayouts.weightParams());
        android.widget.TextView valueView = text(context, "", secondaryColor, scale.bodySize());
        labelRow.addView(valueView);
        content.addView(labelRow, AmbientLayouts.params(LayoutUtils.dp(16)));
        int steps = (int) Math.round(range / step);
        ProgressSlider bar = new ProgressSlider(context);
        bar.valueFrom = -steps;
        bar.valueTo = steps;
        double[] value = new double[1];
        Runnable show = () -> {
            bar.setValue((float) Math.round(value[0] / step));
            valueView.setText(String.format(java.util.Locale.ROOT, "%+.3f s", value[0]));
        };
        // Each value is shown, then told to the slider's listener (ActionRunnable2 kind 23).
        ActionRunnable2 report = new ActionRunnable2(new AudioLevelTask(show), new AudioLevelState(v -> {
            if (slider.style != null) {
                slider.style.onValueChanged(v);
            }
        }), value, (byte) 23);
        java.util.function.DoubleConsumer set = newValue -> {
            value[0] = Math.max(-range, Math.min(range, Math.round(newValue / step) * step));
            report.run();
        };
        bar.listeners.add((view, position, fromUser) -> set.accept(position * step));
        android.widget.LinearLayout barRow = new android.widget.LinearLayout(context);
        barRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        barRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
        com.google.android.material.button.MaterialButton earlier = ArgumentChecks.iconButton(context, scale,
                com.justplus.player.R.drawable.ic_remove_24dp, activity.getString(com.justplus.player.R.string.speed_slower));
        com.google.android.material.button.MaterialButton later = ArgumentChecks.iconButton(context, scale,
                com.justplus.player.R.drawable.ic_add_24dp, activity.getString(com.justplus.player.R.string.speed_faster));
        earlier.setOnClickListener(v -> set.accept(value[0] - step));
        later.setOnClickListener(v -> set.accept(value[0] + step));
        barRow.addView(earlier);
        barRow.addView(bar, AmbientLayouts.weightParams());
        barRow.addView(later);
        content.addView(barRow, AmbientLayouts.params(0));
        // The slider starts at the cue's position.
        new ProgressUpdateTask(bar, slider, step, 0, value, report).run();
        return showSheet(activity, scale, context, content, title);
    }

    /** A sheet's column: the title as its header, then note (if not null) in the secondary color. */
    static android.widget.LinearLayout sheetContent(android.view.ContextThemeWrapper context, LayoutScale scale, String title, String note,
            int textColor, int secondaryColor) {
        android.widget.LinearLayout content = LayoutFactory.linear(context, 1);
        android.widget.TextView titleView = text(context, title, textColor, scale.titleSize());
        titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        content.addView(DialogUtils.createHeader(context, scale, titleView, null));
        if (note != null) {
            content.addView(text(context, note, secondaryColor, scale.captionSize()), AmbientLayouts.params(LayoutUtils.dp(8)));
        }
        return content;
    }

    /** Shows content, padded and scrolling, as a sheet titled title. */
    static android.app.Dialog showSheet(com.obnerex.player.PlayerActivity activity, LayoutScale scale, android.content.Context context,
            android.widget.LinearLayout content, String title) {
        content.setPadding(LayoutUtils.dp(24), LayoutUtils.dp(16), LayoutUtils.dp(24), LayoutUtils.dp(20));
        android.widget.ScrollView scrollView = new android.widget.ScrollView(context);
        scrollView.addView(content);
        android.app.Dialog dialog = new android.app.Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        DialogUtils.showSheet(activity, scale, dialog, scrollView);
        dialog.setTitle(title);
        return dialog;
    }

    static android.widget.TextView text(android.content.Context context, String text, int color, float size) {
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(2, size);
        return view;
    }
}
