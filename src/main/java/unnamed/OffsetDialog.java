package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.justplus.player.R;
import com.obnerex.player.PlayerActivity;

import java.util.Locale;

/**
 * The subtitle delay dialog's content: one row per subtitle (its title, its delay, earlier and
 * later buttons and reset) and the step the buttons move a delay by. Closing the dialog runs onClose.
 */
public final class OffsetDialog {
    public final Dialog dialog;
    public final LayoutScale layoutScale;
    public final OffsetStore offsetStore;
    public final OffsetRow[] rows;
    public final LinearLayout root;
    public final LinearLayout header;
    public final ScrollView list;
    public final LinearLayout[] rowViews;
    public final TextView[] valueViews;

    public OffsetDialog(PlayerActivity activity, LayoutScale layoutScale, Dialog dialog, String title, OffsetStore offsetStore,
            Runnable onClose, OffsetRow[] rows) {
        this.dialog = dialog;
        this.layoutScale = layoutScale;
        this.offsetStore = offsetStore;
        this.rows = rows;
        ContextThemeWrapper context = DialogUtils.createThemedContext(activity);
        int textColor = AppHelper.resolveColor(context, R.attr.colorOnSurface, -1);
        int secondaryColor = AppHelper.resolveColor(context, R.attr.colorOnSurfaceVariant, context.getColor(R.color.ink_medium));
        root = LayoutFactory.linear(context, 1);
        root.setPadding(LayoutUtils.dp(24), LayoutUtils.dp(16), LayoutUtils.dp(24), LayoutUtils.dp(20));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setTextSize(2, layoutScale.titleSize());
        titleView.setTypeface(Typeface.create("sans-serif-medium", 0));
        titleView.setMinHeight(layoutScale.dp(48.0F));
        titleView.setGravity(16);
        header = DialogUtils.createHeader(context, layoutScale, titleView, null);
        root.addView(header);
        LinearLayout content = LayoutFactory.linear(context, 1);
        rowViews = new LinearLayout[rows.length];
        valueViews = new TextView[rows.length];
        for (int i = 0; i < rows.length; i++) {
            OffsetRow row = rows[i];
            LinearLayout rowView = LayoutFactory.linear(context, 1);
            TextView rowTitle = new TextView(context);
            rowTitle.setText(row.title);
            rowTitle.setTextColor(textColor);
            rowTitle.setTextSize(2, layoutScale.bodySize());
            rowView.addView(rowTitle);
            if (row.otherItem) {
                TextView note = new TextView(context);
                note.setText(R.string.subtitle_offset_other_item);
                note.setTextColor(secondaryColor);
                note.setTextSize(2, layoutScale.captionSize());
                rowView.addView(note);
            }
            LinearLayout stepRow = new LinearLayout(context);
            stepRow.setOrientation(0);
            stepRow.setGravity(16);
            MaterialButton earlier = ArgumentChecks.iconButton(context, layoutScale, R.drawable.ic_remove_24dp, activity.getString(R.string.speed_slower));
            MaterialButton later = ArgumentChecks.iconButton(context, layoutScale, R.drawable.ic_add_24dp, activity.getString(R.string.speed_faster));
            TextView value = new TextView(context);
            value.setTextColor(textColor);
            value.setTextSize(2, layoutScale.titleSize());
            value.setGravity(17);
            value.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
            MaterialButton reset = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
            reset.setText(activity.getString(R.string.skip_offset_reset));
            LayoutUtils.flatten(reset);
            stepRow.addView(earlier);
            stepRow.addView(value);
            stepRow.addView(later);
            stepRow.addView(reset);
            rowView.addView(stepRow);
            valueViews[i] = value;
            int index = i;
            earlier.setOnClickListener(v -> step(index, -1));
            later.setOnClickListener(v -> step(index, 1));
            reset.setOnClickListener(v -> {
                rows[index].write.writeOffset(0.0);
                refresh();
            });
            rowView.setPadding(0, LayoutUtils.dp(12), 0, 0);
            rowViews[i] = rowView;
            content.addView(rowView);
        }
        MaterialButtonToggleGroup stepGroup = new MaterialButtonToggleGroup(context, null);
        stepGroup.setSingleSelection(true);
        stepGroup.setSelectionRequired(true);
        for (int i = 0; i < OffsetStore.STEPS.length; i++) {
            MaterialButton button = LayoutUtils.toggleButton(context, layoutScale, OffsetStore.STEPS[i] + " ms");
            button.setChecked(i == offsetStore.stepIndex);
            int stepIndex = i;
            button.setOnClickListener(v -> offsetStore.stepIndex = stepIndex);
            stepGroup.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0F));
        }
        LinearLayout.LayoutParams stepParams = new LinearLayout.LayoutParams(-1, -2);
        stepParams.topMargin = LayoutUtils.dp(16);
        content.addView(stepGroup, stepParams);
        list = new ScrollView(context);
        list.addView(content, new ViewGroup.LayoutParams(-1, -2));
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        dialog.setOnDismissListener(d -> onClose.run());
        refresh();
    }

    /** Moves row index's delay by one step in direction (-1 earlier, 1 later). */
    public void step(int index, int direction) {
        OffsetRow row = rows[index];
        row.write.writeOffset(row.read.readOffset() + direction * offsetStore.step() / 1000.0);
        refresh();
    }

    /** Shows each row's current delay, e.g. "+0.25 s". */
    public void refresh() {
        for (int i = 0; i < rows.length; i++) {
            String text = String.format(Locale.ROOT, "%+.2f s", rows[i].read.readOffset());
            if (!text.contentEquals(valueViews[i].getText())) {
                valueViews[i].setText(text);
            }
        }
    }

    /** The first row, whose earlier button gets the focus when focus is true; null without rows. */
    public LinearLayout focusRow(boolean focus) {
        if (rowViews.length == 0) {
            return null;
        }
        if (focus) {
            rowViews[0].requestFocus();
        }
        return rowViews[0];
    }
}
