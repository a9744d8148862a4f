/*
 * Runs one of many player-screen actions, picked by the byte passed in at construction: run()
 * switches on it. Its cases call a single PlayerActivity method, start another activity, save a
 * setting, or build a dialog or option sheet whose callbacks lead back into the activity. The
 * dialog-building cases read from the activity and from the static PlayerActivity.player. They
 * wire their listeners through small one-element arrays that act as shared mutable cells, then
 * hand the finished Dialog to showDialog. The sleep-timer, speed, offset and sound dialogs first
 * dismiss the dialog held in the matching activity field and store the new one there, so a
 * reopened dialog replaces the earlier one rather than stacking on it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.ErrorActivity;
import com.obnerex.player.PlayerActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

/**
 * A Runnable whose behaviour is fixed by the action byte; the same instance can be run again, and
 * each run rebuilds its dialog or repeats its call from the current activity state.
 */
public final class PlayerActivityTask2 implements Runnable {
    /**
     * Chooses the switch case in run(); codes 0 to 28 have their own case, and any other value,
     * including negatives, reaches the default branch, which stops playback.
     */
    public final byte action;
    /**
     * Host activity whose fields and methods the cases read and call; several cases also read
     * static PlayerActivity members such as player.
     */
    public final PlayerActivity activity;

    /**
     * Only stores the two values; nothing is read from the activity until run() is called.
     */
    public PlayerActivityTask2(PlayerActivity playerActivity, byte b) {
        this.action = b;
        this.activity = playerActivity;
    }

    /**
     * Builds the option sheet for picking a secondary subtitle: an off row, one row per qualifying
     * track from subtitleTracks(), one row per external subtitle URI not already in use elsewhere,
     * then a divider and a manual-search row. A track row is checked when its converted format
     * equals the current secondary choice, and a URI row is checked when it equals
     * secondarySubtitleUri.
     */
    private final void buildSubtitleMenu() {
        PlayerActivity playerActivity = activity;
        // Both the track scan and the configured-URI lookup below go through
        // PlayerActivity.player, so without a player no sheet is built at all.
        if (PlayerActivity.player == null) {
            return;
        }
        Uri secondaryUri = playerActivity.secondarySubtitleUri;
        // Null when no secondary subtitle is set; it is compared with equals against each track's
        // converted format, so with null no track row is marked checked.
        FormatInfo selectedFormat = playerActivity.secondarySubtitle.value == null ? null : playerActivity.secondarySubtitle.value.toFormatInfo();
        ArrayList items = new ArrayList<>();
        // The off row is checked when hasActiveSecondarySubtitle() returns false, so with nothing
        // selected this row shows as the current choice.
        items.add(new MenuItem2(playerActivity.getString(R.string.subtitle_off), null, !playerActivity.hasActiveSecondarySubtitle(),
                new PlayerActionRunnable(playerActivity, (byte) 15)));
        // The label lets the group scan nested two loops deep drop the whole entry at once with
        // continue entries.
        entries:
        for (SubtitleEntry entry : (ArrayList<SubtitleEntry>) PlayerActivity.subtitleTracks()) {
            FormatInfo format = entry.format.toFormatInfo();
            String mimeType = format.mimeType;
            // An entry whose MIME type is null or blank gets no row of any kind, whether or not it
            // is supported.
            if (mimeType != null && !StringUtil.isBlank(mimeType)) {
                // Skip formats that are already selected in a text track group
                if (PlayerActivity.player != null && !format.equals(selectedFormat)) {
                    // The scan runs only when the entry's format differs from the current
                    // secondary choice, so the selected track keeps its row even if it also turns
                    // up in a group.
                    ListIterator groups = PlayerActivity.player.tracks.a.listIterator(0);
                    while (groups.hasNext()) {
                        vs2 group = (vs2) groups.next();
                        // Only elements whose b.c equals 3 are examined; all others are skipped.
                        if (group.b.c != 3) {
                            continue;
                        }
                        // Within an examined element, an index i with e[i] set and a(i) equal to
                        // the entry's original format drops the entry from the menu. The
                        // comparison uses entry.format itself, not its FormatInfo conversion.
                        for (int i = 0; i < group.a; i++) {
                            if (group.e[i] && group.a(i).equals(entry.format)) {
                                continue entries;
                            }
                        }
                    }
                }
                // This test comes after the scan, so an unsupported entry is still dropped if it
                // matched; otherwise it gets a row from createTrackItem instead of a selectable
                // format row.
                if (!entry.supported) {
                    items.add(playerActivity.createTrackItem(entry));
                    continue;
                }
                // The code reads index 0 of the returned labels as the row title and index 1 as
                // its second line.
                String[] labels = playerActivity.getTrackLabels(entry.format, entry.details);
                items.add(new MenuItem2(labels[0], labels[1], format.equals(selectedFormat),
                        new ActionRunnable2(playerActivity, entry, format, (byte) 28)));
            }
        }
        // Gathers the a value of each element in the current item's b.g list. Any URI found here
        // counts as already configured and gets no row in the URI loop below.
        HashSet configuredUris = new HashSet<>();
        // z() may return null, and its b may also be null; either case leaves the set empty, so no
        // URI is excluded on this ground.
        v91 currentItem = PlayerActivity.player.z();
        if (currentItem != null) {
            q91 sessionTracks = currentItem.b;
            if (sessionTracks != null) {
                ListIterator subtitles = sessionTracks.g.listIterator(0);
                while (subtitles.hasNext()) {
                    configuredUris.add(((u91) subtitles.next()).a);
                }
            }
        }
        // Each external URI ends in one of three ways. If it matches secondarySubtitleUri it is
        // listed checked with code 2. If it matches the main subtitle URI, the timeline URI or a
        // configured URI it is left out. Otherwise it is listed unchecked with code 3.
        for (Uri uri : (ArrayList<Uri>) playerActivity.subtitleUris()) {
            // The secondary test comes before the exclusion test, so a URI that is the secondary
            // one and also the main subtitle or a configured URI still appears, checked.
            if (uri.equals(secondaryUri)) {
                items.add(new MenuItem2(playerActivity.displayName(uri), null, true, new UriActionListener(playerActivity, uri, (byte) 2)));
                continue;
            }
            if (!uri.equals(playerActivity.settings.subtitleUri) && !uri.equals(playerActivity.timelineUri)
                    && !configuredUris.contains(uri)) {
                items.add(new MenuItem2(playerActivity.displayName(uri), null, false, new UriActionListener(playerActivity, uri, (byte) 3)));
            }
        }
        // The divider and the search row are added unconditionally, so the sheet has them even
        // when no track or URI qualified.
        items.add(MenuItem2.divider());
        items.add(new MenuItem2(R.drawable.ic_search_24dp, null, playerActivity.getString(R.string.subtitle_search_manual), null, false,
                new PlayerActionRunnable(playerActivity, (byte) 16)));
        // Opens the sheet under the secondary-subtitle title; the last runnable (code 17) is
        // passed as a callback separate from the per-row actions.
        DialogUtils.showOptionsSheet(playerActivity, playerActivity.layoutScale, null,
                playerActivity.getString(R.string.subtitle_secondary_title), items, 34, 48, new PlayerActionRunnable(playerActivity, (byte) 17));
    }

    /**
     * Dispatches on action; every case ends in return, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        switch (this.action) {
            // Refreshes the on-screen controls through updateControls.
            case 0: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.updateControls();
                return;
            }
            // Equalizer dialog: five preset names, band labels from R.array.equalizer_bands each
            // with its frequency appended, and settings.equalizerLevels, all handed to the shared
            // slider dialog builder.
            case 1: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                AudioOutputState audioOutput = playerActivity.audioOutput;
                // A note is attached only when an audio output state exists and its
                // passthroughActive flag is set; in every other case the builder receives a null
                // note.
                String note = audioOutput != null && audioOutput.passthroughActive
                        ? playerActivity.getString(R.string.equalizer_note_passthrough) : null;
                LayoutScale layoutScale = playerActivity.layoutScale;
                int[] levels = playerActivity.settings.equalizerLevels;
                // The change callback is built with code 12 and passed as the last argument of
                // sliderDialog.
                DrmSessionProvider onChange = new DrmSessionProvider(playerActivity, (byte) 12);
                int[] presetNames = {R.string.equalizer_movie, R.string.equalizer_voice, R.string.equalizer_bass,
                        R.string.equalizer_treble, R.string.equalizer_tv};
                // presets keeps the order of presetNames and is passed beside
                // EqualizerPresets.presetLevels.
                String[] presets = new String[5];
                for (int i = 0; i < 5; i++) {
                    presets[i] = playerActivity.getString(presetNames[i]);
                }
                String[] bands = playerActivity.getResources().getStringArray(R.array.equalizer_bands);
                // Band i is labelled with bandFrequencies[i], so that array has to be at least as
                // long as the resource array for this loop to finish.
                for (int i = 0; i < bands.length; i++) {
                    int frequency = EqualizerPresets.bandFrequencies[i];
                    // Frequencies below 1000 use the Hz string; larger ones use the kHz string
                    // after integer division. For example, 250 gives the Hz string with 250, while
                    // 3500 gives the kHz string with 3, because the remainder is dropped. A middle
                    // dot with spaces separates name and frequency.
                    bands[i] = new StringBuilder().append(bands[i]).append(" \u00b7 ")
                            .append(frequency < 1000 ? playerActivity.getString(R.string.equalizer_hz, Integer.valueOf(frequency))
                            : playerActivity.getString(R.string.equalizer_khz, Integer.valueOf(frequency / 1000))).toString();
                }
                // The dB unit string is given a leading space before it is passed, so it is set
                // apart from the number it follows.
                playerActivity.showDialog(Assertions.sliderDialog(playerActivity, layoutScale, playerActivity.getString(R.string.equalizer_title),
                        presets, EqualizerPresets.presetLevels, bands, 12, " " + playerActivity.getString(R.string.equalizer_db), levels,
                        note, onChange));
                return;
            }
            // Shows the notice that the equalizer is refused during passthrough, with the
            // instant-mix icon.
            case 2: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.showNotice(playerActivity.getString(R.string.equalizer_refused_passthrough), true, R.drawable.ic_instant_mix_24dp);
                return;
            }
            // Subtitle offset panel with one row per active subtitle, main and secondary. Without
            // a player nothing happens. With a player but neither subtitle active, any earlier
            // offset dialog is still dismissed, yet no new one is built.
            case 3: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                if (PlayerActivity.player != null) {
                    Dialog offsetDialog = playerActivity.offsetDialog;
                    if (offsetDialog != null) {
                        offsetDialog.dismiss();
                    }
                    ArrayList rows = new ArrayList<>();
                    Player player = PlayerActivity.player;
                    int currentIndex;
                    // currentIndex falls back to -1 when the static player is null at this point.
                    if (player == null) {
                        currentIndex = -1;
                    } else {
                        currentIndex = player.currentIndex();
                    }
                    // The main row is added only while a main subtitle is active, and it comes
                    // first, so with both subtitles active the panel lists main then secondary.
                    if (playerActivity.hasActiveSubtitle()) {
                        // The flag is true when the stored mainOffsetIndex differs from the
                        // current item index; for example, a stored index of 2 while item 3 plays
                        // passes true, and a stored index of 3 passes false. Codes 8 and 9 build
                        // the row's two callbacks.
                        rows.add(new SelectionTag(playerActivity.getString(R.string.subtitle_main_title), new DrmSessionProvider(playerActivity, (byte) 8),
                                playerActivity.mainOffsetIndex != currentIndex, new DrmSessionProvider(playerActivity, (byte) 9)));
                    }
                    if (playerActivity.hasActiveSecondarySubtitle()) {
                        // Same rule for the secondary row, comparing secondaryOffsetIndex and
                        // using callback codes 10 and 11.
                        rows.add(new SelectionTag(playerActivity.getString(R.string.subtitle_secondary_title), new DrmSessionProvider(playerActivity, (byte) 10),
                                playerActivity.secondaryOffsetIndex != currentIndex, new DrmSessionProvider(playerActivity, (byte) 11)));
                    }
                    // An empty row list skips the whole dialog build, and offsetDialog keeps
                    // whatever it held before.
                    if (!rows.isEmpty()) {
                        LayoutScale layoutScale = playerActivity.layoutScale;
                        String title = playerActivity.getString(R.string.subtitle_offset_title);
                        OffsetStore offsetStore = playerActivity.offsetStore;
                        SimpleAction onClose = new SimpleAction((byte) 3);
                        SelectionTag[] rowArray = (SelectionTag[]) rows.toArray(new SelectionTag[0]);
                        // A translucent, title-less dialog; configureSheetWindow then sizes and
                        // places its window around the panel's root.
                        Dialog dialog = new Dialog(playerActivity, android.R.style.Theme_Translucent_NoTitleBar);
                        SubtitleSyncPanel content = new SubtitleSyncPanel(playerActivity, layoutScale, dialog, title, offsetStore, onClose, rowArray);
                        LinearLayout root = content.root;
                        DialogUtils.configureSheetWindow(playerActivity, layoutScale, dialog, root, false, 0);
                        LayoutUtils.applyInsets(dialog, root);
                        // 18 is SOFT_INPUT_STATE_HIDDEN (2) plus SOFT_INPUT_ADJUST_RESIZE (16):
                        // the keyboard starts hidden and the window resizes when it does open.
                        dialog.getWindow().setSoftInputMode(18);
                        dialog.setTitle(title);
                        // populateList(true) returns the row that should get focus, or null. When
                        // it returns a row, ScrollToRowListener is hooked to the scroll view's
                        // global layout so it runs once views have real sizes.
                        LinearLayout focusedRow = content.populateList(true);
                        if (focusedRow != null) {
                            content.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToRowListener(content, focusedRow));
                        }
                        // A second global layout listener, code 1, is attached to the root for the
                        // panel.
                        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(content, (byte) 1));
                        // The task keeps a reference to itself so it can reschedule
                        Runnable[] ticker = new Runnable[1];
                        // The first run is posted 250 ms after setup. The array slot is filled in
                        // the same expression before postDelayed, so the task already finds itself
                        // in ticker[0] when it first runs.
                        root.postDelayed(ticker[0] = new ActionRunnable(content, ticker, (byte) 25), 250L);
                        // Back presses on the title row go to the panel's DialogAction with code
                        // 26.
                        LayoutUtils.setOnBack(content.titleRow, new DialogAction(content, (byte) 26));
                        // Stored before showing, so the next action-3 run can dismiss this dialog
                        // before it builds another.
                        playerActivity.offsetDialog = dialog;
                        playerActivity.showDialog(dialog);
                    }
                }
                return;
            }
            // Opens the subtitle settings screen.
            case 4: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.openSubtitleSettings();
                return;
            }
            case 5:
                activity.toggleLock();
                return;
            // Sleep-timer sheet. It holds a row of five minute presets, an end-of-item toggle, and
            // a minutes:seconds readout between minus and plus buttons. A status line appears in
            // portrait, and an off and a start button sit at the bottom. SleepTimerState links
            // these views and runs once to fill them before the sheet is shown.
            case 6: {
                int[] presets = Assertions.sleepPresets;
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                Dialog sleepDialog = playerActivity.sleepDialog;
                if (sleepDialog != null) {
                    sleepDialog.dismiss();
                }
                LayoutScale layoutScale = playerActivity.layoutScale;
                String title = playerActivity.getString(R.string.sleep_timer_title);
                int selectedMinutes = playerActivity.sleepMinutes;
                boolean endOfItem = playerActivity.sleepEndOfItem;
                long remaining = playerActivity.sleepRemaining();
                SleepTimerAction timerAction = new SleepTimerAction(playerActivity);
                // pending is one int cell shared by the start button, both step buttons, the key
                // listener and SleepTimerState, so each sees the last value any of them wrote.
                int[] pending = {0};
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape tightens the top
                // margins and leaves the status line out of the layout.
                boolean landscape = playerActivity.getResources().getConfiguration().orientation == 2;
                int padding = LayoutUtils.dp(24);
                // Width left for the timer row: screen width, minus the system inset, minus 24 dp
                // of padding on each side. This matches the ScrollView padding set further down.
                int availableWidth = layoutScale.screenWidth(playerActivity.getResources().getConfiguration())
                        - DialogUtils.getSystemInset(playerActivity, layoutScale) - padding * 2;
                int landscapeHeight = landscape ? layoutScale.touchSize(48.0F) : layoutScale.dp(52.0F);
                int gap = LayoutUtils.dp(8);
                ContextThemeWrapper context = DialogUtils.createThemedContext(playerActivity);
                // Colours come from theme attributes with fallbacks: -1 (opaque white) for the
                // text colour, and named colour resources for the secondary and accent colours.
                int textColor = AppHelper.resolveColor(context, R.attr.colorOnSurface, -1);
                int secondaryColor = AppHelper.resolveColor(context, R.attr.colorOnSurfaceVariant, context.getColor(R.color.ink_medium));
                int accentColor = AppHelper.resolveColor(context, R.attr.colorPrimary, context.getColor(R.color.brand_accent));
                Dialog dialog = new Dialog(playerActivity, android.R.style.Theme_Translucent_NoTitleBar);
                ViewGroup content = LayoutFactory.linear(context, 1);
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(textColor);
                titleView.setTextSize(2, layoutScale.titleSize());
                titleView.setTypeface(Typeface.create("sans-serif-medium", 0));
                titleView.setMinHeight(layoutScale.dp(48.0F));
                // Gravity 16 is CENTER_VERTICAL, so the title sits in the middle of its 48 minimum
                // height.
                titleView.setGravity(16);
                content.addView(DialogUtils.createHeader(context, layoutScale, titleView, null));
                MaterialButtonToggleGroup presetGroup = new MaterialButtonToggleGroup(context, null);
                // With single selection, at most one preset button is checked at a time;
                // ToggleListener below reacts to check changes.
                presetGroup.setSingleSelection(true);
                MaterialButton[] presetButtons = new MaterialButton[5];
                for (int i = 0; i < 5; i++) {
                    int minutes = presets[i];
                    // Each label uses the plural resource with minutes as both the quantity and
                    // the format argument. Width 0 with weight 1 shares the row equally among the
                    // five buttons.
                    presetGroup.addView(presetButtons[i] = LayoutUtils.toggleButton(context, layoutScale,
                            playerActivity.getResources()
                            .getQuantityString(R.plurals.sleep_timer_minutes_count, minutes, Integer.valueOf(minutes))),
                            new LinearLayout.LayoutParams(0, -2, 1.0F));
                }
                LinearLayout.LayoutParams presetParams = new LinearLayout.LayoutParams(-1, -2);
                presetParams.topMargin = gap;
                presetGroup.setLayoutParams(presetParams);
                content.addView(presetGroup);
                // updating is a single boolean cell shared by both toggle-group listeners and
                // SleepTimerState, so a value written by one is seen by the others.
                boolean[] updating = {false};
                presetGroup.addOnButtonCheckedListener(new ToggleListener(updating, presetButtons, timerAction, dialog));
                LinearLayout body = new LinearLayout(context);
                body.setOrientation(1);
                body.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                content.addView(body);
                LinearLayout timerColumn = LayoutFactory.linear(context, 1);
                timerColumn.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                body.addView(timerColumn);
                MaterialButtonToggleGroup endGroup = new MaterialButtonToggleGroup(context, null);
                endGroup.setSingleSelection(true);
                MaterialButton endButton = LayoutUtils.toggleButton(context, layoutScale, playerActivity.getString(R.string.sleep_timer_end_of_item));
                endGroup.addView(endButton, new LinearLayout.LayoutParams(-1, -2));
                LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(-1, -2);
                endParams.topMargin = LayoutUtils.dp(8);
                endGroup.setLayoutParams(endParams);
                timerColumn.addView(endGroup);
                // The end-of-item group gets its own listener, code 0, over the same updating
                // cell, timer action and dialog as the preset group.
                endGroup.addOnButtonCheckedListener(new EndOfItemListener(updating, timerAction, dialog, (byte) 0));
                LinearLayout timeRow = new LinearLayout(context);
                timeRow.setOrientation(0);
                timeRow.setBaselineAligned(false);
                // Gravity 17 is CENTER. Baseline alignment is turned off, so the framed step
                // buttons and the digit boxes line up by their boxes rather than their text.
                timeRow.setGravity(17);
                LinearLayout.LayoutParams timeRowParams = new LinearLayout.LayoutParams(-1, -2);
                timeRowParams.topMargin = landscape ? gap : LayoutUtils.dp(24);
                timeRow.setLayoutParams(timeRowParams);
                timerColumn.addView(timeRow);
                int stepSize = layoutScale.touchSize(48.0F);
                int stepMargin = layoutScale.dp(8.0F);
                int separatorWidth = layoutScale.dp(20.0F);
                MaterialButton lessButton = DialogUtils.createIconButton(context, layoutScale, R.drawable.ic_remove_24dp,
                        context.getString(R.string.sleep_timer_less), true);
                View moreButton = DialogUtils.createIconButton(context, layoutScale, R.drawable.ic_add_24dp, context.getString(R.string.sleep_timer_more),
                        true);
                // Digit box width is the smaller of a 96 touch size and half of what remains after
                // the separator, both step buttons with their margins, and 8 dp. For example, with
                // 600 px available, a 50 px separator, 120 px buttons, 20 px margins and 20 px
                // slack: half of 600-50-280-20 = 250 is 125, so the cap applies only if it is
                // below 125.
                int digitWidth = Math.min(layoutScale.touchSize(96.0F),
                        (availableWidth - separatorWidth - (stepSize + stepMargin) * 2 - LayoutUtils.dp(8)) / 2);
                // Portrait uses a 72 touch-size height; landscape uses the 48 touch-size value
                // computed into landscapeHeight.
                int digitHeight = !landscape ? layoutScale.touchSize(72.0F) : landscapeHeight;
                int digitBackground = AppHelper.resolveColor(context, R.attr.colorSurfaceContainerHighest,
                        context.getColor(R.color.sheet_surface));
                // pick chooses the starting digit size from four candidates according to
                // layoutScale; the loop below may lower it.
                float textSize = layoutScale.pick(40.0F, 44.0F, 46.0F, 48.0F);
                int maxTextWidth = digitWidth - LayoutUtils.dp(8);
                Paint paint = new TextPaint();
                // tnum turns on tabular figures, so all digits measure the same width and "00"
                // stands in for any two-digit value when measuring.
                paint.setFontFeatureSettings("tnum");
                // Shrink the digit size until two digits fit in the box
                while (true) {
                    // Steps the size down by 1 sp while "00" is wider than the box less 8 dp. For
                    // example, starting at 48 when 44 is the first size that fits, the loop tries
                    // 48, 47, 46 and 45 and stops at 44. Once the size is no longer above 16 it is
                    // pinned to 16 and the loop ends, so the text never goes below 16 sp, even if
                    // it still overflows.
                    if (!(textSize > 16.0F)) {
                        textSize = 16.0F;
                        break;
                    }
                    // Unit 2 is COMPLEX_UNIT_SP; converting to pixels makes the measured width
                    // comparable with maxTextWidth, which is in pixels.
                    paint.setTextSize(TypedValue.applyDimension(2, textSize, context.getResources().getDisplayMetrics()));
                    if (paint.measureText("00") <= maxTextWidth) {
                        break;
                    }
                    textSize -= 1.0F;
                }
                ViewGroup lessFrame = new FrameLayout(context);
                // The button is centred in a frame that is stepSize wide and digitHeight tall, so
                // it sits level with the middle of the taller digit box.
                lessFrame.addView(lessButton, new FrameLayout.LayoutParams(stepSize, stepSize, 17));
                ViewGroup.MarginLayoutParams lessParams = new LinearLayout.LayoutParams(stepSize, digitHeight);
                lessParams.setMarginEnd(stepMargin);
                timeRow.addView(lessFrame, lessParams);
                TextView minutesView = Assertions.digitBox(context, layoutScale, digitWidth, digitHeight, digitBackground, textSize);
                timeRow.addView(minutesView);
                TextView separator = new TextView(context);
                separator.setText(":");
                separator.setTextColor(secondaryColor);
                separator.setTextSize(2, textSize);
                separator.setGravity(17);
                // The colon gets a fixed separatorWidth, the same amount subtracted when
                // digitWidth was worked out, so the row's total width stays within availableWidth.
                timeRow.addView(separator, new LinearLayout.LayoutParams(separatorWidth, digitHeight));
                TextView secondsView = Assertions.digitBox(context, layoutScale, digitWidth, digitHeight, digitBackground, textSize);
                timeRow.addView(secondsView);
                ViewGroup moreFrame = new FrameLayout(context);
                moreFrame.addView(moreButton, new FrameLayout.LayoutParams(stepSize, stepSize, 17));
                ViewGroup.MarginLayoutParams moreParams = new LinearLayout.LayoutParams(stepSize, digitHeight);
                moreParams.setMarginStart(stepMargin);
                timeRow.addView(moreFrame, moreParams);
                TextView statusView = new TextView(context);
                statusView.setTextColor(secondaryColor);
                statusView.setTextSize(2, layoutScale.captionSize());
                // 8388611 is Gravity.START, which aligns the status text to the reading-start
                // edge.
                statusView.setGravity(8388611);
                statusView.setPadding(0, LayoutUtils.dp(4), 0, 0);
                // In landscape the status view is created but not attached; it is still handed to
                // SleepTimerState along with the other views.
                if (!landscape) {
                    timerColumn.addView(statusView);
                }
                LinearLayout actionRow = new LinearLayout(context);
                actionRow.setOrientation(0);
                // 8388613 is Gravity.END, so the off and start buttons gather at the trailing
                // edge.
                actionRow.setGravity(8388613);
                LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
                actionParams.topMargin = landscape ? gap : LayoutUtils.dp(16);
                actionRow.setLayoutParams(actionParams);
                View offButton = Assertions.textButton(context, layoutScale, context.getString(R.string.sleep_timer_off), false);
                // The off button's listener, code 1, receives the timer action and the dialog.
                offButton.setOnClickListener(new TaggedClickListener(timerAction, dialog, (byte) 1));
                MaterialButton startButton = Assertions.textButton(context, layoutScale, context.getString(R.string.sleep_timer_start), true);
                ViewGroup.MarginLayoutParams startParams = new LinearLayout.LayoutParams(-2, -2);
                startParams.setMarginStart(LayoutUtils.dp(8));
                startButton.setLayoutParams(startParams);
                // The start listener reads the shared pending cell along with the timer action and
                // the dialog.
                startButton.setOnClickListener(new StartListener(timerAction, pending, dialog, (byte) 1));
                actionRow.addView(offButton);
                actionRow.addView(startButton);
                // Wall-clock time at which the current timer would end: now plus sleepRemaining().
                // For example, 90 000 ms remaining at time T gives T + 90 000.
                long endTime = System.currentTimeMillis() + remaining;
                SleepTimerState sleepTimerState = new SleepTimerState(pending, remaining, minutesView, secondsView, secondaryColor, accentColor,
                        lessButton, endTime, statusView, playerActivity, startButton, updating, selectedMinutes, endOfItem, presetGroup,
                        presetButtons, endGroup, endButton);
                // A zero-height view with weight 1 takes up spare height in the content column.
                // Because the ScrollView fills its viewport, this pushes the action row to the
                // bottom of a tall sheet.
                content.addView(new View(context), new LinearLayout.LayoutParams(1, 0, 1.0F));
                content.addView(actionRow);
                // Codes 0 and 1 give the minus and plus buttons separate listeners over the same
                // pending cell and state.
                lessButton.setOnClickListener(new TimerClickListener(pending, sleepTimerState, (byte) 0));
                moreButton.setOnClickListener(new TimerClickListener(pending, sleepTimerState, (byte) 1));
                // Runs the state once before the sheet is shown, using the minutes, end-of-item
                // flag and end time captured above.
                sleepTimerState.run();
                ScrollView scrollView = new ScrollView(context);
                // Fill-viewport stretches the content to at least the visible height, which the
                // weighted spacer above relies on.
                scrollView.setFillViewport(true);
                scrollView.addView(content, new ViewGroup.LayoutParams(-1, -2));
                scrollView.setPadding(padding, LayoutUtils.dp(16), padding, LayoutUtils.dp(20));
                DialogUtils.showSheet(playerActivity, layoutScale, dialog, scrollView);
                // The same key listener is set on the dialog and also stored as a tag on its decor
                // view under R.id.dialog_keys, so code that has only the window's view can still
                // reach it.
                TimerKeyListener timerKeyListener = new TimerKeyListener(pending, sleepTimerState, (byte) 0);
                dialog.setOnKeyListener(timerKeyListener);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().setTag(R.id.dialog_keys, timerKeyListener);
                }
                // When layoutScale.mode is 4, focus goes to the preset equal to selectedMinutes.
                // If end-of-item is on or no preset matches, the index stays -1 and Math.max turns
                // it into 0, the first preset. For example, a value equal to presets[2] focuses
                // the third button.
                if (layoutScale.mode == 4) {
                    int focusIndex = -1;
                    if (!endOfItem) {
                        for (int i = 0; i < 5; i++) {
                            if (presets[i] == selectedMinutes) {
                                focusIndex = i;
                                break;
                            }
                        }
                    }
                    MaterialButton focusButton = presetButtons[Math.max(focusIndex, 0)];
                    // Posted so the scroll runs after the current UI-thread work rather than while
                    // the views are still being built.
                    focusButton.post(new ScrollIntoView(focusButton, (byte) 0));
                }
                // Stored before showing, so the next action-6 run can dismiss it first.
                playerActivity.sleepDialog = dialog;
                playerActivity.showDialog(dialog);
                return;
            }
            // Opens the aspect-ratio menu.
            case 7: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.showAspectMenu();
                return;
            }
            // Repeat-mode sheet, built only while a player exists; rows for off and repeat-one are
            // checked when repeatMode is 0 or 1.
            case 8: {
                PlayerActivity playerActivity = activity;
                if (PlayerActivity.player != null) {
                    ArrayList items = new ArrayList<>();
                    items.add(new MenuItem2(playerActivity.getString(R.string.repeat_off), null, playerActivity.repeatMode == 0,
                            new PlayerActionRunnable(playerActivity, (byte) 18)));
                    items.add(new MenuItem2(playerActivity.getString(R.string.repeat_one), null, playerActivity.repeatMode == 1,
                            new PlayerActionRunnable(playerActivity, (byte) 19)));
                    // The repeat-all row appears with more than one item, or when repeat-all is
                    // already the mode, so the current choice stays visible. For example, a single
                    // item in mode 0 shows only the off and repeat-one rows.
                    if (PlayerActivity.player.itemCount() > 1 || playerActivity.repeatMode == 2) {
                        items.add(new MenuItem2(playerActivity.getString(R.string.repeat_all), null, playerActivity.repeatMode == 2,
                                new PlayerActionRunnable(playerActivity, (byte) 20)));
                    }
                    DialogUtils.showOptionsSheet(playerActivity, playerActivity.layoutScale, null,
                            playerActivity.getString(R.string.repeat_row), items, 34, 48, new PlayerActionRunnable(playerActivity, (byte) 21));
                }
                return;
            }
            // Clears pendingSeek before updatePlayback(false), so the update does not find the old
            // pending seek.
            case 9: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.pendingSeek = null;
                playerActivity.updatePlayback(false);
                return;
            }
            // Together-session sheet. Inside a room it shows share (with the room id as its second
            // line) and leave. Otherwise it shows create, find and enter-code. A null session
            // counts as not being in a room.
            case 10: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                ArrayList items = new ArrayList<>();
                TogetherSession session = playerActivity.togetherSession;
                if (session != null && session.isInRoom()) {
                    items.add(new MenuItem2(R.drawable.ic_share_24dp, null, playerActivity.getString(R.string.together_share),
                            playerActivity.togetherSession.getRoomId(), false, new PlayerActionRunnable(playerActivity, (byte) 22)));
                    items.add(new MenuItem2(R.drawable.ic_close_24dp, null, playerActivity.getString(R.string.together_leave), null,
                            false, new PlayerActionRunnable(playerActivity, (byte) 23)));
                } else {
                    items.add(new MenuItem2(R.drawable.ic_add_24dp, null, playerActivity.getString(R.string.together_create), null,
                            false, new PlayerActionRunnable(playerActivity, (byte) 24)));
                    items.add(new MenuItem2(R.drawable.ic_search_24dp, null, playerActivity.getString(R.string.together_find), null,
                            false, new PlayerActionRunnable(playerActivity, (byte) 3)));
                    items.add(new MenuItem2(R.drawable.ic_link_24dp, null, playerActivity.getString(R.string.together_enter_code), null,
                            false, new PlayerActionRunnable(playerActivity, (byte) 4)));
                }
                // addTogetherItems receives the list after the fixed rows are added, so any rows
                // it adds follow them.
                playerActivity.addTogetherItems(items);
                DialogUtils.showOptionsSheet(playerActivity, playerActivity.layoutScale, null,
                        playerActivity.getString(R.string.together_title), items, 34, 48, new PlayerActionRunnable(playerActivity, (byte) 25));
                return;
            }
            // Stats report: appendStats fills the builder, and an ErrorActivity is started only
            // when the trimmed text is not empty.
            case 11: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                StringBuilder sb = new StringBuilder();
                playerActivity.appendStats(sb);
                String report = sb.toString().trim();
                if (!report.isEmpty()) {
                    Player player = PlayerActivity.player;
                    FormatInfo formatInfo;
                    if (player == null) {
                        formatInfo = null;
                    } else {
                        player.verifyThread();
                        formatInfo = player.videoFormat;
                    }
                    String title = playerActivity.getString(R.string.stats_report_title);
                    // Without a player or a video format, the summary is null and the extra is put
                    // with a null value.
                    String summary = formatInfo == null ? null : FormatInfo.describe(formatInfo);
                    int launchCount = ErrorActivity.launchCount;
                    // The title, summary and report travel as the intent extras "title", "summary"
                    // and "report".
                    playerActivity.startActivity(new Intent(playerActivity, ErrorActivity.class).putExtra("title", title)
                            .putExtra("summary", summary).putExtra("report", report));
                }
                return;
            }
            // Opens BrowserActivity from the host activity.
            case 12: {
                Activity host = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                Set selectedPaths = BrowserActivity.selectedPaths;
                host.startActivity(new Intent(host, BrowserActivity.class));
                return;
            }
            // Shows the URL paste dialog; its result callback is built with code 6.
            case 13: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                AppHelper.showUrlPasteDialog(playerActivity, new DrmSessionProvider(playerActivity, (byte) 6));
                return;
            }
            // Calls openMedia with no argument value.
            case 14:
                activity.openMedia(null);
                return;
            // Opens the playlist.
            case 15:
                activity.showPlaylist();
                return;
            // Shows whatever dialog DialogUtils.currentDialog holds through the activity.
            case 16: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.showDialog(DialogUtils.currentDialog);
                return;
            }
            // Runs the activity's menu-closed handling.
            case 17: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.onMenuClosed();
                return;
            }
            // Opens the info view.
            case 18: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.showInfo();
                return;
            }
            // Playback-speed sheet, built only while a player exists: a value readout between
            // slower and faster buttons, five preset toggles, and a reset button. The dialog
            // stored in speedDialog is dismissed first.
            case 19: {
                float[] speeds = ArgumentChecks.speedPresets;
                PlayerActivity playerActivity = activity;
                if (PlayerActivity.player != null) {
                    Dialog speedDialog = playerActivity.speedDialog;
                    if (speedDialog != null) {
                        speedDialog.dismiss();
                    }
                    LayoutScale layoutScale = playerActivity.layoutScale;
                    String title = playerActivity.getString(R.string.speed_title);
                    float speed = playerActivity.playbackSpeed();
                    DrmSessionProvider onChange = new DrmSessionProvider(playerActivity, (byte) 5);
                    // current holds the speed after snapSpeed and is the one cell every speed
                    // listener below is given, together with dispatchTask (code 11), which is
                    // built around refresh, onChange and current.
                    float[] current = {ArgumentChecks.snapSpeed(speed)};
                    int padding = LayoutUtils.dp(24);
                    int availableWidth = layoutScale.screenWidth(playerActivity.getResources().getConfiguration())
                            - DialogUtils.getSystemInset(playerActivity, layoutScale) - padding * 2;
                    ContextThemeWrapper context = DialogUtils.createThemedContext(playerActivity);
                    int textColor = AppHelper.resolveColor(context, R.attr.colorOnSurface, -1);
                    int accentColor = AppHelper.resolveColor(context, R.attr.colorPrimary, context.getColor(R.color.brand_accent));
                    ViewGroup content = LayoutFactory.linear(context, 1);
                    TextView titleView = new TextView(context);
                    titleView.setText(title);
                    titleView.setTextColor(textColor);
                    titleView.setTextSize(2, layoutScale.titleSize());
                    titleView.setTypeface(Typeface.create("sans-serif-medium", 0));
                    titleView.setMinHeight(layoutScale.dp(48.0F));
                    titleView.setGravity(16);
                    content.addView(DialogUtils.createHeader(context, layoutScale, titleView, null));
                    TextView valueView = new TextView(context);
                    valueView.setTextSize(2, layoutScale.pick(40.0F, 44.0F, 46.0F, 48.0F));
                    valueView.setTypeface(Typeface.create("sans-serif-light", 0));
                    valueView.setFontFeatureSettings("tnum");
                    valueView.setGravity(17);
                    valueView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                    MaterialButton slowerButton = ArgumentChecks.iconButton(context, layoutScale, R.drawable.ic_remove_24dp,
                            playerActivity.getString(R.string.speed_slower));
                    MaterialButton fasterButton = ArgumentChecks.iconButton(context, layoutScale, R.drawable.ic_add_24dp,
                            playerActivity.getString(R.string.speed_faster));
                    LinearLayout stepRow = new LinearLayout(context);
                    stepRow.setOrientation(0);
                    stepRow.setGravity(16);
                    stepRow.addView(slowerButton);
                    stepRow.addView(valueView);
                    stepRow.addView(fasterButton);
                    // The step row is as wide as the smaller of the available width and a 280
                    // touch size; gravity 1 (CENTER_HORIZONTAL) centres it when it is narrower
                    // than the sheet.
                    LinearLayout.LayoutParams stepParams = new LinearLayout.LayoutParams(Math.min(availableWidth, layoutScale.touchSize(280.0F)), -2);
                    stepParams.gravity = 1;
                    stepParams.topMargin = LayoutUtils.dp(8);
                    stepRow.setLayoutParams(stepParams);
                    content.addView(stepRow);
                    MaterialButton[] presetButtons = new MaterialButton[5];
                    MaterialButtonToggleGroup presetGroup = new MaterialButtonToggleGroup(context, null);
                    presetGroup.setSingleSelection(true);
                    for (int i = 0; i < 5; i++) {
                        presetGroup.addView(presetButtons[i] = LayoutUtils.toggleButton(context, layoutScale, ArgumentChecks.formatSpeed(speeds[i])),
                                new LinearLayout.LayoutParams(0, -2, 1.0F));
                    }
                    LinearLayout.LayoutParams presetParams = new LinearLayout.LayoutParams(-1, -2);
                    presetParams.topMargin = LayoutUtils.dp(16);
                    presetGroup.setLayoutParams(presetParams);
                    content.addView(presetGroup);
                    MaterialButton resetButton = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
                    resetButton.setText(playerActivity.getString(R.string.skip_offset_reset));
                    resetButton.setTextSize(2, layoutScale.buttonTextSize());
                    resetButton.setInsetTop(0);
                    resetButton.setInsetBottom(0);
                    resetButton.setMinHeight(layoutScale.touchSize(48.0F));
                    LayoutUtils.flatten(resetButton);
                    LayoutUtils.applyFocusStyle(resetButton);
                    LinearLayout.LayoutParams resetParams = new LinearLayout.LayoutParams(-2, -2);
                    resetParams.gravity = 1;
                    resetParams.topMargin = LayoutUtils.dp(16);
                    resetButton.setLayoutParams(resetParams);
                    content.addView(resetButton);
                    // refresh is a cell because dispatchTask has to exist before SpeedDialogState,
                    // which is created later and then placed in the cell.
                    Runnable[] refresh = new Runnable[1];
                    DispatchTask dispatchTask = new DispatchTask(refresh, onChange, current, (byte) 11);
                    SpeedDialogState speedDialogState = new SpeedDialogState(valueView, current, textColor, accentColor, slowerButton, fasterButton,
                            resetButton, presetGroup, presetButtons);
                    refresh[0] = speedDialogState;
                    // Each preset listener keeps its own preset value, read from speeds by the
                    // same index as its button.
                    for (int i = 0; i < 5; i++) {
                        float preset = speeds[i];
                        presetButtons[i].setOnClickListener(new SpeedClickListener(current, preset, dispatchTask));
                    }
                    resetButton.setOnClickListener(new TaggedClickListener(current, dispatchTask, (byte) 6));
                    ZoomStep slower = new ZoomStep(current, dispatchTask, (byte) 0);
                    ZoomStep faster = new ZoomStep(current, dispatchTask, (byte) 1);
                    // Taps go through DismissClickListener codes 15 and 16, wrapping the slower
                    // (0) and faster (1) ZoomStep.
                    slowerButton.setOnClickListener(new DismissClickListener(slower, (byte) 15));
                    fasterButton.setOnClickListener(new DismissClickListener(faster, (byte) 16));
                    // Long presses repeat the step through a self-referencing task
                    Runnable[] slowerRepeat = new Runnable[1];
                    // Each repeat task is given its own cell and is stored in it before the
                    // long-click listener is attached, so the task can find itself when it runs.
                    slowerRepeat[0] = new DispatchTask(slowerButton, slower, slowerRepeat, (byte) 12);
                    slowerButton.setOnLongClickListener(new SpeedLongClickListener(slower, slowerButton, slowerRepeat));
                    Runnable[] fasterRepeat = new Runnable[1];
                    fasterRepeat[0] = new DispatchTask(fasterButton, faster, fasterRepeat, (byte) 12);
                    fasterButton.setOnLongClickListener(new SpeedLongClickListener(faster, fasterButton, fasterRepeat));
                    // Draws the initial state before the sheet is shown.
                    refresh[0].run();
                    ScrollView scrollView = new ScrollView(context);
                    scrollView.addView(content, new ViewGroup.LayoutParams(-1, -2));
                    scrollView.setPadding(LayoutUtils.dp(24), LayoutUtils.dp(16), LayoutUtils.dp(24), LayoutUtils.dp(20));
                    Dialog dialog = new Dialog(playerActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    DialogUtils.showSheet(playerActivity, layoutScale, dialog, scrollView);
                    dialog.setTitle(title);
                    // When layoutScale.mode is 4, focus goes to the preset whose value is within
                    // 0.001 of current, which allows for float rounding; with no match, the index
                    // -1 becomes 0.
                    if (layoutScale.mode == 4) {
                        float value = current[0];
                        int focusIndex = 0;
                        while (true) {
                            if (focusIndex >= 5) {
                                focusIndex = -1;
                                break;
                            }
                            // For example, a current value of 1.25 matches a preset stored as
                            // 1.25, and a snapped value not in the presets leaves focus on the
                            // first button.
                            if (Math.abs(speeds[focusIndex] - value) < 0.001F) {
                                break;
                            }
                            focusIndex++;
                        }
                        MaterialButton focusButton = presetButtons[Math.max(focusIndex, 0)];
                        focusButton.post(new ScrollIntoView(focusButton, (byte) 0));
                    }
                    // Stored before showing, so the next action-19 run can dismiss it first.
                    playerActivity.speedDialog = dialog;
                    playerActivity.showDialog(dialog);
                }
                return;
            }
            // Sound-session dialog with dynamic-range and centre-boost toggles and an audio-sync
            // value. The previous soundDialog is dismissed first.
            case 20: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                Dialog soundDialog = playerActivity.soundDialog;
                if (soundDialog != null) {
                    soundDialog.dismiss();
                }
                AudioOutputState audioOutput = playerActivity.audioOutput;
                boolean passthrough = audioOutput != null && audioOutput.isPassthrough();
                PlayerSettings playerSettings = playerActivity.settings;
                // The delay comes from the passthrough field when the output is in passthrough,
                // otherwise from the normal one. It is converted from milliseconds to seconds by
                // dividing by 1000.0; for example, 150 gives 0.15.
                double delay = (passthrough ? playerSettings.passthroughAudioDelay : playerSettings.audioDelay) / 1000.0;
                // Each toggle gets its current active state, the stored preference, and its own
                // callback (codes 13 and 14).
                boolean dynamicRangeActive = playerActivity.isDynamicRangeActive();
                boolean dynamicRange = playerActivity.settings.dynamicRange;
                DrmSessionProvider onDynamicRange = new DrmSessionProvider(playerActivity, (byte) 13);
                ToggleSetting dynamicRangeSetting = new ToggleSetting(playerActivity.getString(R.string.pref_dynamic_range),
                        playerActivity.getString(R.string.pref_dynamic_range_on), playerActivity.getString(R.string.pref_dynamic_range_off),
                        dynamicRangeActive, dynamicRange, onDynamicRange);
                boolean centreBoostActive = playerActivity.isCentreBoostActive();
                boolean centreBoost = playerActivity.settings.centreBoost;
                DrmSessionProvider onCentreBoost = new DrmSessionProvider(playerActivity, (byte) 14);
                ToggleSetting centreBoostSetting = new ToggleSetting(playerActivity.getString(R.string.pref_centre_boost),
                        playerActivity.getString(R.string.pref_centre_boost_on), playerActivity.getString(R.string.pref_centre_boost_off),
                        centreBoostActive, centreBoost, onCentreBoost);
                // This static passthrough check is separate from the local passthrough flag; when
                // it holds, both toggles get the same unavailable note.
                if (PlayerActivity.isAudioPassthrough()) {
                    centreBoostSetting.note = dynamicRangeSetting.note = playerActivity.getString(R.string.sound_unavailable_passthrough);
                }
                // soundDialog is assigned inside the showDialog call, so the field is set before
                // the dialog is shown. AudioSyncListener gets the same passthrough flag that
                // picked the delay field and the label.
                playerActivity.showDialog(playerActivity.soundDialog = ResolveAttr.sessionDialog(playerActivity, playerActivity.layoutScale,
                        playerActivity.getString(R.string.sound_session_title), 1.5, 0.025, null,
                        new ToggleSetting[]{dynamicRangeSetting, centreBoostSetting},
                        new TextCue(playerActivity.getString(passthrough ? R.string.pref_audio_sync_passthrough : R.string.pref_audio_sync),
                        delay, delay, new AudioSyncListener(playerActivity, passthrough))));
                return;
            }
            // Ambient-light dialog: a mode row that opens a chooser, intensity and reach sliders,
            // a three-way motion toggle, and a reset button, all feeding one apply callback.
            case 21: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                LayoutScale layoutScale = playerActivity.layoutScale;
                PlayerSettings playerSettings = playerActivity.settings;
                String note;
                // Note priority: tunneling first; then, below API 24, a video surface that is not
                // a TextureView; otherwise no note.
                if (PlayerSettings.tunnelingEnabled) {
                    note = playerActivity.getString(R.string.ambient_note_tunneling);
                } else if (Build.VERSION.SDK_INT < 24 && !(playerActivity.playerView.getVideoSurfaceView() instanceof TextureView)) {
                    note = playerActivity.getString(R.string.ambient_note_next_video);
                } else {
                    note = null;
                }
                DrmSessionProvider onChange = new DrmSessionProvider(playerActivity, (byte) 2);
                // levels holds [mode, intensity, reach, motion]; the sliders start from indexes 1
                // and 2 and the listeners write back into this array.
                int[] levels = {playerSettings.ambientMode, playerSettings.ambientIntensity, playerSettings.ambientReach,
                        playerSettings.ambientMotion};
                String title = playerActivity.getString(R.string.ambient_light);
                ContextThemeWrapper context = DialogUtils.createThemedContext(playerActivity);
                int textColor = AppHelper.resolveColor(context, R.attr.colorOnSurface, -1);
                int secondaryColor = AppHelper.resolveColor(context, R.attr.colorOnSurfaceVariant, context.getColor(R.color.ink_medium));
                int accentColor = AppHelper.resolveColor(context, R.attr.colorPrimary, context.getColor(R.color.brand_accent));
                // Screens shorter than 500 dp use 16 dp instead of 24 dp for section spacing and
                // vertical padding.
                boolean compact = playerActivity.getResources().getConfiguration().screenHeightDp < 500;
                int spacing = LayoutUtils.dp(compact ? 16 : 24);
                int verticalPadding = LayoutUtils.dp(compact ? 16 : 24);
                LinearLayout content = LayoutFactory.linear(context, 1);
                TextView titleView = new TextView(context);
                titleView.setText(title);
                Caches.setHeading(titleView, true);
                titleView.setTextColor(textColor);
                titleView.setTextSize(2, layoutScale.titleSize());
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                content.addView(DialogUtils.createHeader(context, layoutScale, titleView, null));
                // One preview drawable is built for each of the indexes 0 to 4; the mode row and
                // AmbientState both get the same array.
                SeekBarIndicatorDrawable[] previews = new SeekBarIndicatorDrawable[5];
                for (int i = 0; i < 5; i++) {
                    previews[i] = new SeekBarIndicatorDrawable(context, i, textColor, secondaryColor, accentColor);
                }
                ImageView iconView = new ImageView(context);
                TextView modeTitleView = new TextView(context);
                TextView modeValueView = new TextView(context);
                ImageView expandView = new ImageView(context);
                expandView.setImageResource(R.drawable.ic_expand_more_24dp);
                expandView.setImageTintList(ColorStateList.valueOf(secondaryColor));
                LinearLayout modeRow = AmbientLayouts.modeRow(context, layoutScale, iconView, modeTitleView, modeValueView, textColor,
                        secondaryColor);
                modeRow.addView(expandView);
                modeRow.setBackground(DialogUtils.createRippleBackground(context, 0, true));
                content.addView(modeRow, AmbientLayouts.params(LayoutUtils.dp(16)));
                if (note != null) {
                    TextView noteView = new TextView(context);
                    noteView.setText(note);
                    noteView.setTextColor(secondaryColor);
                    noteView.setTextSize(2, layoutScale.captionSize());
                    content.addView(noteView, AmbientLayouts.params(LayoutUtils.dp(8)));
                }
                LinearLayout controls = LayoutFactory.linear(context, 1);
                content.addView(controls, AmbientLayouts.params(0));
                TextView intensityValue = AmbientLayouts.valueLabel(context, layoutScale, secondaryColor);
                controls.addView(AmbientLayouts.labelRow(context, layoutScale, textColor, playerActivity.getString(R.string.ambient_intensity),
                        intensityValue), AmbientLayouts.params(spacing));
                ProgressSlider intensitySlider = AmbientLayouts.slider(context, accentColor, 0, levels[1]);
                controls.addView(intensitySlider, AmbientLayouts.params(0));
                TextView reachValue = AmbientLayouts.valueLabel(context, layoutScale, secondaryColor);
                controls.addView(AmbientLayouts.labelRow(context, layoutScale, textColor, playerActivity.getString(R.string.ambient_reach),
                        reachValue), AmbientLayouts.params(LayoutUtils.dp(4)));
                ProgressSlider reachSlider = AmbientLayouts.slider(context, accentColor, 0, levels[2]);
                controls.addView(reachSlider, AmbientLayouts.params(0));
                controls.addView(AmbientLayouts.labelRow(context, layoutScale, textColor, playerActivity.getString(R.string.ambient_motion), null),
                        AmbientLayouts.params(LayoutUtils.dp(4)));
                MaterialButton[] motionButtons = new MaterialButton[3];
                MaterialButtonToggleGroup motionGroup = new MaterialButtonToggleGroup(context, null);
                motionGroup.setSingleSelection(true);
                // Selection is required, so the user cannot uncheck the last motion button and
                // leave no choice.
                motionGroup.setSelectionRequired(true);
                for (int i = 0; i < 3; i++) {
                    motionGroup.addView(motionButtons[i] = LayoutUtils.toggleButton(context, layoutScale,
                            playerActivity.getString(AmbientLayouts.motionLabels[i])), AmbientLayouts.weightParams());
                }
                controls.addView(motionGroup, AmbientLayouts.params(LayoutUtils.dp(8)));
                MaterialButton resetButton = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
                resetButton.setText(playerActivity.getString(R.string.skip_offset_reset));
                resetButton.setTextSize(2, layoutScale.buttonTextSize());
                resetButton.setInsetTop(0);
                resetButton.setInsetBottom(0);
                resetButton.setMinHeight(layoutScale.touchSize(48.0F));
                LayoutUtils.flatten(resetButton);
                LayoutUtils.applyFocusStyle(resetButton);
                LinearLayout.LayoutParams resetParams = AmbientLayouts.params(spacing);
                resetParams.width = -2;
                resetParams.gravity = 1;
                controls.addView(resetButton, resetParams);
                AmbientState ambientState = new AmbientState(iconView, previews, levels, modeTitleView, playerActivity, modeValueView,
                        motionGroup, motionButtons, intensityValue, reachValue, controls, resetButton);
                // apply, built around the state, onChange and levels, is the one callback every
                // control below calls after changing levels.
                ActionRunnable2 apply = new ActionRunnable2(ambientState, onChange, levels, (byte) 0);
                modeRow.setOnClickListener(new AmbientTouchListener(playerActivity, context, layoutScale, modeRow, previews, levels, textColor,
                        secondaryColor, apply));
                for (int i = 0; i < 3; i++) {
                    // Each motion button keeps its own index i, which its listener uses with
                    // levels.
                    motionButtons[i].setOnClickListener(new AmbientButtonListener(levels, i, apply));
                }
                intensitySlider.listeners.add(new AmbientToggleListener(levels, apply, (byte) 0));
                reachSlider.listeners.add(new AmbientToggleListener(levels, apply, (byte) 1));
                // The reset listener is given both sliders along with levels and apply.
                resetButton.setOnClickListener(new AmbientSeekListener(levels, intensitySlider, reachSlider, apply, (byte) 0));
                // Fills the views from levels once before the dialog is shown.
                ambientState.run();
                content.setPadding(LayoutUtils.dp(24), verticalPadding, LayoutUtils.dp(24), verticalPadding);
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(content);
                Dialog dialog = new Dialog(playerActivity, android.R.style.Theme_Translucent_NoTitleBar);
                DialogUtils.showSheet(playerActivity, layoutScale, dialog, scrollView);
                dialog.setTitle(title);
                // Posted on the mode row so LayoutRunnable code 1 runs after the current UI-thread
                // work.
                modeRow.post(new LayoutRunnable(modeRow, (byte) 1));
                playerActivity.showDialog(dialog);
                return;
            }
            // Picture-adjustment dialog built on the shared slider builder with four labelled
            // sliders.
            case 22: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                LayoutScale layoutScale = playerActivity.layoutScale;
                PlayerSettings playerSettings = playerActivity.settings;
                int[] levels = playerSettings.pictureLevels;
                Uri noteUri = playerActivity.pictureNoteUri;
                int noteRes;
                String note;
                // A saved note wins only when pictureNoteUri equals the current settings mediaUri
                // and pictureNoteRes is non-zero. Otherwise the chain tries the note from
                // pictureNoteFor, then the software-decoder note, then the tunneling note, and
                // falls back to none.
                if (noteUri != null && noteUri.equals(playerSettings.mediaUri) && (noteRes = playerActivity.pictureNoteRes) != 0) {
                    note = playerActivity.getString(noteRes);
                } else {
                    Player player = PlayerActivity.player;
                    FormatInfo formatInfo;
                    if (player != null) {
                        player.verifyThread();
                        formatInfo = player.videoFormat;
                    } else {
                        formatInfo = null;
                    }
                    int formatNote = PlayerActivity.pictureNoteFor(formatInfo);
                    if (formatNote != 0) {
                        note = playerActivity.getString(formatNote);
                    } else {
                        // Decoders outside the c2. and OMX. families are software decoders
                        String decoder = playerActivity.videoDecoderName;
                        // A null decoder name skips the software note and moves on to the
                        // tunneling check. A name such as "c2.x.video" or "OMX.x" also moves on,
                        // while "x.video" gets the software note.
                        note = decoder != null && !decoder.startsWith("c2.") && !playerActivity.videoDecoderName.startsWith("OMX.")
                                ? playerActivity.getString(R.string.picture_note_software)
                                : PlayerSettings.tunnelingEnabled ? playerActivity.getString(R.string.picture_note_tunneling) : null;
                    }
                }
                DrmSessionProvider onChange = new DrmSessionProvider(playerActivity, (byte) 7);
                String[] labels = new String[4];
                // Four slider labels and seven value labels are read from the Assertions arrays by
                // index, so those arrays need at least that many entries.
                for (int i = 0; i < 4; i++) {
                    labels[i] = playerActivity.getString(Assertions.pictureLabels[i]);
                }
                String[] valueLabels = new String[7];
                for (int i = 0; i < 7; i++) {
                    valueLabels[i] = playerActivity.getString(Assertions.pictureValueLabels[i]);
                }
                // Passes 100 and an empty unit suffix, together with the live pictureLevels array
                // and DeviceCapabilities.pictureDefaults.
                playerActivity.showDialog(Assertions.sliderDialog(playerActivity, layoutScale, playerActivity.getString(R.string.picture_title),
                        labels, DeviceCapabilities.pictureDefaults, valueLabels, 100, "", levels, note, onChange));
                return;
            }
            // Dismisses the prompt, then clears promptShown so a later check sees that no prompt
            // is up.
            case 23: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.dismissPrompt();
                playerActivity.promptShown = false;
                return;
            }
            case 24: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND; clearing it removes the
                // dimming behind the current dialog before it is shown again.
                DialogUtils.currentDialog.getWindow().clearFlags(2);
                playerActivity.showDialog(DialogUtils.currentDialog);
                return;
            }
            // Shows the hint about unsupported tracks with the memory icon.
            case 25: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.showNotice(playerActivity.getString(R.string.notice_track_unsupported_hint), true, R.drawable.ic_memory_24dp);
                return;
            }
            case 26: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.showDialog(DialogUtils.currentDialog);
                return;
            }
            // Saves the equalizer levels as one joined string under the key "equalizer".
            case 27: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                PlayerSettings playerSettings = playerActivity.settings;
                // apply() records the change in memory at once and writes it to storage in the
                // background.
                playerSettings.prefs.edit().putString("equalizer", PlayerSettings.joinLevels(playerSettings.equalizerLevels)).apply();
                return;
            }
            // Builds the secondary-subtitle menu.
            case 28:
                buildSubtitleMenu();
                return;
            // Any code with no case of its own stops playback, sets the controls state to IDLE and
            // hides the overlay.
            default: {
                PlayerActivity playerActivity = activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.stopPlayback();
                playerActivity.controlsState = ControlsState.IDLE;
                playerActivity.setOverlayVisible(false);
                return;
            }
        }
    }
}
