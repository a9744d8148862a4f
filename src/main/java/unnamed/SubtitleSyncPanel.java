/*
 * Builds a dialog body for shifting subtitle timing. The constructor creates every view once,
 * wires the listeners and fills the offset labels. populateList, updateHighlight and refreshLabels
 * later rebuild or restyle parts of it from the current track of the selected SelectionTag. The
 * playback position is sampled once at construction into positionMs, so the nearby window and
 * every relative time label are measured from the moment the panel opened. Offset changes go
 * through step() and applyOffset(), which write a clamped, rounded value to the selection's
 * offsetSink and then refresh the labels.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnerex.player.PlayerActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

// Subtitle synchronization panel: offset readout with step and reset
// controls, plus a list of subtitle cues near the playback position or
// matching the search field.
public final class SubtitleSyncPanel {
    public final ContextThemeWrapper context;
    public final LayoutScale style;
    public final Dialog dialog;
    public final Runnable playerControl;
    /**
     * Sampled once: 200 ms before the player position, floored at 0; a player at 150 ms gives
     * max(0, -50) = 0.
     */
    public final long positionMs;
    public final int primaryColor, textColor, secondaryTextColor,
            surfaceVariantColor;

    public final LinearLayout root, titleRow, controlsLayout, pickRow,
            searchLayout, resultsList;
    public final TextView offsetStateView, offsetValueView, carriedHint;
    public final MaterialButton resetButton, earlierButton, findButton;
    public final EditText searchField;
    public final ScrollView scrollView;
    /**
     * Parallel to rowItems: entry i of each describes the same row. populateList clears and
     * refills both together.
     */
    public final ArrayList<View> rowViews = new ArrayList<>();
    public final ArrayList<FocusEntry> rowItems = new ArrayList<>();
    /**
     * Starts as tags[0]; populateList, updateHighlight, refreshLabels and the offset methods all
     * read the track and sink through it.
     */
    public SelectionTag selection;
    /**
     * The row currently drawn with the highlight background, or null; it always points into
     * rowViews or is null.
     */
    public View selectedRow;
    /**
     * Set by applyOffset; once true, refreshLabels keeps the carried-offset hint hidden.
     */
    public boolean adjusted;
    /** The step button being held and the direction it steps (-1 earlier, 1 later). */
    public View repeatView;
    /**
     * step() multiplies this by 0.1, so 0 would apply no change.
     */
    public int repeatDirection;
    /** The row to focus once the panel is shown, and the timer that closes the panel when idle. */
    public View focusView;
    public android.os.CountDownTimer dismissTimer;

    public SubtitleSyncPanel(PlayerActivity activity,
                             LayoutScale style,
                             Dialog dialog,
                             String title,
                             OffsetStore metrics,
                             Runnable playerControl,
                             SelectionTag[] tags) {
        this.context = DialogUtils.createThemedContext(activity);
        this.style = style;
        this.dialog = dialog;
        this.playerControl = playerControl;
        // tags must hold at least one entry, or this throws ArrayIndexOutOfBoundsException.
        this.selection = tags[0];
        // Throws NullPointerException when metrics is null.
        Objects.requireNonNull(metrics);
        // With no static player, the position counts as 0, so positionMs is 0.
        Player player = PlayerActivity.player;
        positionMs = Math.max(
                0,
                (player == null ? 0L : player.getCurrentPosition())
                        - 200
        );
        // Each color comes from the theme attribute, or from the given fallback when the theme
        // lacks it.
        primaryColor = AppHelper.resolveThemeColor(
                context,
                R.attr.colorPrimary,
                context.getColor(R.color.brand_accent)
        );
        textColor = AppHelper.resolveThemeColor(
                context,
                R.attr.colorOnSurface,
                Color.WHITE
        );
        secondaryTextColor = AppHelper.resolveThemeColor(
                context,
                R.attr.colorOnSurfaceVariant,
                context.getColor(R.color.ink_secondary)
        );
        surfaceVariantColor = AppHelper.resolveThemeColor(
                context,
                R.attr.colorSurfaceVariant,
                Color.TRANSPARENT
        );

        // Root layout
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(
                LayoutUtils.dp(24),
                LayoutUtils.dp(4),
                LayoutUtils.dp(24),
                LayoutUtils.dp(8)
        );

        // Header
        titleView = new TextView(context);
        titleView.setText(title);
        // Marks the title as a heading for accessibility services.
        Caches.setAccessibilityHeading(titleView, true);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setMaxLines(2);
        // The header row receives findButton later, inserted before its last child.
        titleRow = DialogUtils.createHeader(context, style, titleView, null);
        root.addView(titleRow);

        // Controls
        controlsLayout = new LinearLayout(context);
        controlsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(controlsLayout);
        // The toggle group appears only with two or more tags; a single tag leaves the selection
        // fixed at tags[0].
        if (tags.length > 1) {
            controlsLayout.addView(spacer(8));
            MaterialButtonToggleGroup group =
                    new MaterialButtonToggleGroup(context, null);
            group.setSingleSelection(true);
            // Single selection with selection required keeps exactly one button checked, so the
            // group never shows an empty choice.
            group.setSelectionRequired(true);
            for (int index = 0; index < tags.length; index++) {
                View button = LayoutUtils.toggleButton(
                        context,
                        this.style,
                        tags[index].label
                );
                // Width 0 with weight 1 gives every toggle button an equal share of the row.
                group.addView(button, new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                ));
                SelectionTag tag = tags[index];
                // Only the first button, whose tag is the initial selection, gets this call, so
                // the group starts in step with the selection field.
                if (index == 0) {
                    group.m(button.getId(), true);
                }
                // The button carries its SelectionTag so the group listener can read it back from
                // the view.
                button.setTag(tag);
            }
            group.l(new SelectionListener(this));
            controlsLayout.addView(group);
        }

        controlsLayout.addView(spacer(4));
        LinearLayout offsetRow = new LinearLayout(context);
        offsetRow.setOrientation(LinearLayout.HORIZONTAL);
        offsetRow.setGravity(Gravity.CENTER_VERTICAL);
        offsetStateView = createTextView(secondaryTextColor, style.labelSize());
        offsetStateView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        offsetStateView.setMaxLines(1);
        offsetRow.addView(offsetStateView, new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        ));
        // Borderless; refreshLabels makes it INVISIBLE rather than GONE at zero offset, so the row
        // keeps its height and the state text does not shift.
        resetButton = new MaterialButton(
                context,
                null,
                R.attr.borderlessButtonStyle
        );
        resetButton.setText(R.string.skip_offset_reset);
        resetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.labelSize());
        resetButton.setInsetTop(0);
        resetButton.setInsetBottom(0);
        // Sets both the TextView minimum and the View minimum, so the 40 dp floor holds under
        // either measure.
        resetButton.setMinHeight(style.dp(40));
        resetButton.setMinimumHeight(style.dp(40));
        resetButton.setPadding(LayoutUtils.dp(12), 0, LayoutUtils.dp(12), 0);
        LayoutUtils.applyFocusStyle(resetButton);
        offsetRow.addView(resetButton);
        controlsLayout.addView(offsetRow);

        // Rounded outline holding the earlier button, the offset readout and
        // the later button, separated by thin dividers.
        LinearLayout adjusterRow = new LinearLayout(context);
        adjusterRow.setOrientation(LinearLayout.HORIZONTAL);
        adjusterRow.setGravity(Gravity.CENTER_VERTICAL);
        int adjusterHeight = style.dp(48);
        int outlineColor = AppHelper.resolveThemeColor(
                context,
                R.attr.outlineRest,
                Color.GRAY
        );
        GradientDrawable adjusterBackground = new GradientDrawable();
        // A radius of half the 48 dp height rounds the ends fully, so the outline is a pill.
        float adjusterRadius = adjusterHeight / 2f;
        adjusterBackground.setCornerRadius(adjusterRadius);
        adjusterBackground.setStroke(LayoutUtils.dp(1), outlineColor);
        adjusterRow.setBackground(adjusterBackground);
        MaterialButton earlier = createStepButton(
                R.drawable.ic_chevron_left_24dp,
                R.string.subtitle_sync_earlier,
                adjusterRadius,
                true
        );
        MaterialButton later = createStepButton(
                R.drawable.ic_chevron_right_24dp,
                R.string.subtitle_sync_later,
                adjusterRadius,
                false
        );
        earlierButton = earlier;
        // The listeners are not stored; -1 and 1 follow the repeatDirection convention of earlier
        // and later.
        new StepClickListener(this, earlierButton, -1);
        new StepClickListener(this, later, 1);
        offsetValueView = createTextView(textColor, style.titleSize());
        offsetValueView.setTypeface(Typeface.DEFAULT_BOLD);
        // Tabular numerals keep every digit the same width, so the readout does not jitter as the
        // value changes.
        offsetValueView.setFontFeatureSettings("tnum");
        offsetValueView.setMaxLines(1);
        // The two step buttons get fixed 72 dp slots, and the readout's weight of 1 takes the
        // remaining width.
        int stepSlotWidth = style.dp(72);
        adjusterRow.addView(earlier, new LinearLayout.LayoutParams(
                stepSlotWidth,
                adjusterHeight
        ));
        View leftDivider = new View(context);
        leftDivider.setBackgroundColor(outlineColor);
        leftDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.dp(1),
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        adjusterRow.addView(leftDivider);
        adjusterRow.addView(offsetValueView, new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        ));
        View rightDivider = new View(context);
        rightDivider.setBackgroundColor(outlineColor);
        rightDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.dp(1),
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        adjusterRow.addView(rightDivider);
        adjusterRow.addView(later, new LinearLayout.LayoutParams(
                stepSlotWidth,
                adjusterHeight
        ));
        controlsLayout.addView(spacer(4));
        controlsLayout.addView(adjusterRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adjusterHeight
        ));
        // The reset listener is built with earlierButton and kind 7.
        resetButton.setOnClickListener(new TaggedClickListener(
                this,
                earlierButton,
                (byte) 7
        ));
        // refreshLabels shows this hint only for an adjustable selection that has a nonzero offset
        // not yet changed in this panel.
        carriedHint = createTextView(secondaryTextColor, style.smallSize());
        carriedHint.setText(R.string.subtitle_sync_carried);
        carriedHint.setGravity(Gravity.START);
        controlsLayout.addView(carriedHint);

        // Subtitle list: half the screen height on narrow screens, the
        // remaining height otherwise.
        root.addView(spacer(8));
        pickRow = new LinearLayout(context);
        pickRow.setOrientation(LinearLayout.HORIZONTAL);
        pickRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView pickLabel = createTextView(secondaryTextColor, style.smallSize());
        pickLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        pickLabel.setText(R.string.subtitle_sync_pick);
        pickLabel.setMaxLines(2);
        pickRow.addView(pickLabel, new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        ));
        findButton = DialogUtils.createIconButton(
                context,
                this.style,
                R.drawable.ic_search_24dp,
                context.getString(R.string.subtitle_sync_find),
                false
        );
        // Places the search button just before the header's last child.
        titleRow.addView(findButton, titleRow.getChildCount() - 1);
        pickRow.setPadding(0, 0, 0, LayoutUtils.dp(4));
        root.addView(pickRow);
        LinearLayout searchRow = new LinearLayout(context);
        searchRow.setOrientation(LinearLayout.VERTICAL);
        searchField = DialogUtils.addTextField(
                searchRow,
                context.getString(R.string.subtitle_sync_find),
                context.getString(R.string.subtitle_sync_find_hint)
        );
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        // The IME shows a search action and does not switch to the full-screen extract editor.
        searchField.setImeOptions(
                EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI
        );
        // Handles the keyboard action on the search field.
        searchField.setOnEditorActionListener(new EditorActionListener(
                this,
                (byte) 1
        ));
        ((TextInputLayout) searchField.getParent().getParent())
                .setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        searchLayout = searchRow;
        // Search starts hidden; findButton's listener is what reaches it.
        searchLayout.setVisibility(View.GONE);
        root.addView(searchLayout);
        findButton.setOnClickListener(new DelayedClickListener(this, (byte) 17));
        scrollView = new ScrollView(context);
        scrollView.setScrollIndicators(View.SCROLL_INDICATOR_TOP
                | View.SCROLL_INDICATOR_BOTTOM);
        resultsList = new LinearLayout(context);
        resultsList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(resultsList);
        // Screens narrower than 600 dp get a list fixed at half the display height in pixels, for
        // example 960 px on a 1920 px display. Wider screens give the list weight 1 to fill the
        // space left in root.
        boolean compact = activity.getResources().getConfiguration().screenWidthDp < 600;
        int maxHeight = activity.getResources().getDisplayMetrics().heightPixels / 2;
        root.addView(scrollView, compact
                ? new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                maxHeight
        ) : new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
        ));

        // Registered after the field is set up, so the initial empty text fires no listener.
        searchField.addTextChangedListener(new TextWatcherAdapter(this, (byte) 2));
        // Fills the state, value, reset and hint views for the starting offset before the panel is
        // shown.
        refreshLabels();
    }

    /**
     * Assigned in the constructor above, although it is declared here.
     */
    public final TextView titleView;

    // Rebuilds the cue list: search matches, or the cues within 65 s of the
    // playback position. Returns the row to focus first, or null.
    public final LinearLayout populateList(boolean nearbyOnly) {
        // Clears the old rows and the selection before the null check, so a missing track leaves
        // an empty list and returns null.
        SubtitleTrack track = selection.provider.currentTrack();
        resultsList.removeAllViews();
        rowViews.clear();
        rowItems.clear();
        selectedRow = null;
        if (track == null) {
            return null;
        }
        // Folds case with Locale.ROOT, maps ё to е and trims, so searches ignore case, that letter
        // variant and surrounding spaces.
        String query = searchField.getText().toString()
                .toLowerCase(Locale.ROOT)
                .replace('ё', 'е')
                .trim();
        ArrayList<FocusEntry> items = new ArrayList<>();
        int current = -1;
        // Search mode needs nearbyOnly false and at least 2 characters; a one-character query
        // falls back to the nearby list.
        if (!nearbyOnly && query.length() >= 2) {
            String needle = query.toLowerCase(Locale.ROOT)
                    .replace('ё', 'е')
                    .trim();
            TimingArray timings = track.timings;
            // Stops after 50 matches. Cue times are divided by 1000 to give the millisecond value
            // FocusEntry stores, without the track offset.
            for (int index = 0; timings != null && index < timings.times.length
                    && items.size() < 50; index++) {
                String text = SubtitleTrack.cueText(timings.cues.get(index));
                if (text != null && text.toLowerCase(Locale.ROOT)
                        .replace('ё', 'е')
                        .trim()
                        .contains(needle)) {
                    items.add(new FocusEntry(timings.times[index] / 1000L, text));
                }
            }
        } else {
            long position = positionMs;
            TimingArray timings = track.timings;
            // Defaults to 0 so the first nearby row is focused when no cue precedes the position.
            current = 0;
            if (timings != null) {
                // Seconds to milliseconds; the cast drops any fraction below 1 ms.
                long offset = (long) (track.offsetSeconds * 1000);
                int count = timings.times.length;
                long[] absolute = new long[count];
                for (int index = 0; index < count; index++) {
                    absolute[index] = timings.times[index] / 1000L + offset;
                }
                int start = 0;
                // Both scans assume ascending times. Example: with position 100000, offset 0 and
                // cues at 20000, 40000, 90000, 120000 and 170000, start skips 20000 (below 35000)
                // and end stops at 170000 (above 165000), keeping 40000 to 120000.
                while (start < count && absolute[start] < position - 65_000) {
                    start++;
                }
                int end = start;
                while (end < count && absolute[end] <= position + 65_000) {
                    end++;
                }
                // Last cue in the window that starts at or before the position.
                int active = start;
                for (int index = start; index < end; index++) {
                    if (absolute[index] <= position) {
                        active = index;
                    }
                }
                // Cues with null text are skipped, so current is the items index of the last kept
                // cue at or before active, not a timing index.
                for (int index = start; index < end; index++) {
                    String text = SubtitleTrack.cueText(timings.cues.get(index));
                    if (text != null) {
                        if (index <= active) {
                            current = items.size();
                        }
                        items.add(new FocusEntry(timings.times[index] / 1000L, text));
                    }
                }
            }
        }

        LinearLayout focused = null;
        for (int index = 0; index < items.size(); index++) {
            FocusEntry item = items.get(index);
            double offset = track.offsetSeconds;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(
                    LayoutUtils.dp(12),
                    LayoutUtils.dp(6),
                    LayoutUtils.dp(12),
                    LayoutUtils.dp(6)
            );
            row.setMinimumHeight(style.dp(48));
            row.setBackground(DialogUtils.createRippleBackground(context, 0, false));
            row.setClickable(true);
            row.setFocusable(true);

            TextView text = new TextView(context);
            text.setText(item.text);
            text.setTextColor(textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.bodySize());
            text.setMaxLines(3);
            text.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(text);

            TextView when = new TextView(context);
            // Offset in ms plus cue time minus positionMs. Example: offset 1.5 s, cue 10000 and
            // position 12000 give -500, then round(0.5) = 1 second, shown as ago.
            long delta = Math.round(offset * 1000.0) + item.timeMs - positionMs;
            long seconds = Math.round(Math.abs(delta) / 1000.0);
            String timeText;
            // Any gap under half a second rounds to 0 and shows the now label.
            if (seconds == 0) {
                timeText = context.getString(R.string.subtitle_sync_shown_now);
            } else {
                // Below 60 seconds shows seconds only; 125 seconds becomes 2 minutes 5 seconds.
                String duration = seconds < 60
                        ? context.getString(R.string.subtitle_sync_secs, (int) seconds)
                        : context.getString(R.string.subtitle_sync_min_secs,
                        (int) (seconds / 60), (int) (seconds % 60));
                timeText = context.getString(delta < 0
                                ? R.string.subtitle_sync_ago
                                : R.string.subtitle_sync_ahead,
                        duration);
            }
            when.setText(timeText);
            when.setTextColor(secondaryTextColor);
            when.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.smallSize());
            row.addView(when);
            // The click listener carries the row's FocusEntry and kind 8.
            row.setOnClickListener(new TaggedClickListener(this, item, (byte) 8));
            row.setOnKeyListener(new RowKeyListener(this));
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            resultsList.addView(row);
            rowViews.add(row);
            rowItems.add(item);
            // In search mode current stays -1, so no row is focused and the method returns null.
            if (index == current) {
                focused = row;
            }
        }
        if (items.isEmpty()) {
            TextView empty = createTextView(secondaryTextColor, style.bodySize());
            // Chooses the empty message by the same test that chose search mode.
            empty.setText(!nearbyOnly && query.length() >= 2
                    ? R.string.subtitle_sync_find_none
                    : R.string.subtitle_sync_none_near);
            empty.setPadding(0, LayoutUtils.dp(16), 0, LayoutUtils.dp(16));
            resultsList.addView(empty);
        }
        // selectedRow was reset above, so the highlight must be re-applied to the new rows.
        updateHighlight();
        return focused;
    }

    public final View spacer(int heightDp) {
        View separator = new View(context);
        separator.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutUtils.dp(heightDp)
        ));
        return separator;
    }

    // Highlights the row whose text matches the cue currently on screen.
    public final void updateHighlight() {
        // With no track or no current cue text, target stays null and any highlight is removed.
        SubtitleTrack track = selection.provider.currentTrack();
        String currentText = track == null
                ? null : SubtitleTrack.cueText(track.currentCue);
        View target = null;
        // Compares by text; if several rows share the text, the last one wins.
        for (int index = 0; currentText != null && index < rowItems.size(); index++) {
            if (currentText.equals(rowItems.get(index).text)) {
                target = rowViews.get(index);
            }
        }
        // Returns early when nothing changed, so backgrounds are not rebuilt needlessly.
        if (target == selectedRow) {
            return;
        }
        View old = selectedRow;
        if (old != null) {
            // Color 0 restores the plain transparent ripple on the row losing the highlight.
            old.setBackground(DialogUtils.createRippleBackground(context, 0, false));
        }
        if (target != null) {
            target.setBackground(DialogUtils.createRippleBackground(
                    context,
                    surfaceVariantColor,
                    false
            ));
        }
        selectedRow = target;
    }

    public final void refreshLabels() {
        SubtitleTrack track = selection.provider.currentTrack();
        // A missing track reads as offset 0, which shows the no-offset state and hides the reset
        // button.
        double offset = track == null ? 0 : track.offsetSeconds;
        offsetStateView.setText(offset == 0
                ? R.string.subtitle_sync_state_none
                : offset > 0
                ? R.string.subtitle_sync_state_later
                : R.string.subtitle_sync_state_earlier);
        // Shows the magnitude to one decimal, and the state text above carries the sign: -1.5
        // shows 1.5 with the earlier state.
        offsetValueView.setText(context.getString(
                R.string.subtitle_sync_value,
                String.format(Locale.getDefault(), "%.1f", Math.abs(offset))
        ));
        offsetValueView.setTextColor(offset == 0 ? secondaryTextColor : primaryColor);
        resetButton.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
        carriedHint.setVisibility(selection.canAdjust && !adjusted && offset != 0
                ? View.VISIBLE : View.GONE);
    }

    // Icon-only step button; only its outer corners are rounded, so it fits
    // the rounded outline of the adjuster row.
    public final MaterialButton createStepButton(
            int icon,
            int description,
            float radius,
            boolean left) {
        MaterialButton button = new MaterialButton(
                context,
                null,
                R.attr.materialButtonOutlinedStyle
        );
        button.setIconResource(icon);
        button.setIconSize(style.dp(24));
        button.setIconTint(ColorStateList.valueOf(textColor));
        button.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
        button.setIconPadding(0);
        button.setPadding(0, 0, 0, 0);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setContentDescription(context.getString(description));
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
        // outerCorner is true for the left button in left-to-right layouts and for the right
        // button in right-to-left ones, where the first child sits on the right.
        boolean outerCorner = left != rtl;
        h42 topLeftCorner = new h42();
        h42 topRightCorner = new h42();
        h42 bottomRightCorner = new h42();
        h42 bottomLeftCorner = new h42();
        dd0 topEdge = new dd0((byte) 0);
        dd0 rightEdge = new dd0((byte) 0);
        dd0 bottomEdge = new dd0((byte) 0);
        dd0 leftEdge = new dd0((byte) 0);
        // The outer side's top and bottom entries get the radius and the other side gets 0; for
        // left true in a left-to-right layout, top-left and bottom-left are rounded.
        j0 topLeftSize = new j0(outerCorner ? radius : 0.0F);
        j0 bottomLeftSize = new j0(outerCorner ? radius : 0.0F);
        j0 topRightSize = new j0(outerCorner ? 0.0F : radius);
        j0 bottomRightSize = new j0(outerCorner ? 0.0F : radius);
        ae2 shape = new ae2(0);
        shape.a = topLeftCorner;
        shape.b = topRightCorner;
        shape.c = bottomRightCorner;
        shape.d = bottomLeftCorner;
        shape.e = topLeftSize;
        shape.f = topRightSize;
        shape.g = bottomRightSize;
        shape.h = bottomLeftSize;
        shape.i = topEdge;
        shape.j = rightEdge;
        shape.k = bottomEdge;
        shape.l = leftEdge;
        button.setShapeAppearanceModel(shape);
        // No stroke and a transparent tint let the row's pill outline and dividers show through.
        button.setStrokeWidth(0);
        button.setStrokeColor(ColorStateList.valueOf(Color.TRANSPARENT));
        button.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        LayoutUtils.applyFocusStyle(button);
        return button;
    }

    // One step of a tenth of a second in repeatDirection, from the track's current offset.
    public final void step() {
        SubtitleTrack track = selection.provider.currentTrack();
        // From the current offset, or from 0 with no track; offset 0.3 with direction -1 requests
        // 0.2.
        applyOffset((track == null ? 0 : track.offsetSeconds) + repeatDirection * 0.1);
    }

    // Clamps to ±180 s and rounds to tenths of a second.
    public final void applyOffset(double value) {
        // Clamps first, then rounds to tenths: 200 becomes 180, and 1.26 becomes round(12.6) = 13,
        // giving 1.3.
        selection.offsetSink.setOffset(Math.round(
                Math.max(-180, Math.min(180, value)) * 10
        ) / 10.0);
        // Marks this panel as having changed the offset, which hides the carried hint on the
        // refresh that follows.
        adjusted = true;
        refreshLabels();
    }

    /**
     * Centred by default; callers that need other alignment override the gravity afterwards.
     */
    public final TextView createTextView(int color, float textSize) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
