/*
 * Builds and runs a bottom-sheet dialog for browse settings, rebuilding one scrollable
 * LinearLayout in place for each page. The constructor reads the stored sort key, sort order,
 * flat-browse flag and hidden fields from the default SharedPreferences into the live selection
 * fields. It then shows the sheet and draws the main menu. Every page begins with addHeader, which
 * clears the content, resets the scroll and records the page's back action. Rows are built on
 * createIconRow, which createMenuRow and createChoiceRow extend, and their clicks go to small
 * action objects that point back to this dialog with an index or a flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnerex.player.BrowserActivity;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Browse options sheet: a top-level menu of structure / view / sort / fields rows,
 * and a sort page with key and order choices.
 */
public final class BrowseOptionsDialog {
    public final BrowserActivity activity;
    public final LayoutScale dimens;
    public final ContextThemeWrapper themedContext;
    public final int textColor;
    public final int subtitleColor;
    public final int accentColor;
    /**
     * Only its activity is used here: setFlatBrowse writes that activity's flag and reloads its
     * folders.
     */
    public final SortChangeListener host;
    public final boolean showStructure;
    // Indexes into MediaUtils.sortKeys of the keys offered; "duration" is left out
    // unless allowContentLength is set. sortIndex indexes into THIS array, not sortKeys[].
    public final int[] sortKeys;
    public final String[] viewKeys;
    public final int[] viewLabels;
    public final int[] viewIcons;

    /**
     * Set by every addHeader call: null on the main menu, and the page's back action on sub-pages.
     */
    public Runnable closeAction;

    // live selection state
    public String viewMode;
    /**
     * Keeps the stored string exactly as read, even when that key is not offered and sortIndex
     * fell back to 0.
     */
    public String sortKey;
    public int sortIndex;
    public boolean sortDescending;
    public boolean flatBrowse;
    /**
     * A separate set built from the stored one, so changing it does not touch the preference's
     * set. The menu's field count is 9 minus its size.
     */
    public final HashSet hiddenFields;
    public final LinearLayout content;
    public final ScrollView scrollView;
    public final Dialog dialog;

    public BrowseOptionsDialog(BrowserActivity activity, LayoutScale dimens, String currentViewMode,
                               boolean showStructure, boolean allowContentLength,
                               boolean allowColumns, SortChangeListener host) {
        this.activity = activity;
        this.dimens = dimens;
        this.host = host;
        this.showStructure = showStructure;

        themedContext = DialogUtils.createThemedContext(activity);
        textColor = AppHelper.resolveThemeColor(themedContext, R.attr.colorOnSurface,
                Color.WHITE);
        subtitleColor = AppHelper.resolveThemeColor(themedContext, R.attr.colorOnSurfaceVariant,
                themedContext.getColor(R.color.ink_medium));
        accentColor = AppHelper.resolveThemeColor(themedContext, R.attr.colorPrimary,
                themedContext.getColor(R.color.brand_accent));

        // Columns mode is offered only when allowColumns is set.
        viewKeys = allowColumns ? new String[]{"rows", "tiles", "columns"}
                : new String[]{"rows", "tiles"};
        viewLabels = allowColumns ? new int[]{R.string.browse_view_list, R.string.browse_view_grid,
                R.string.browse_view_columns}
                : new int[]{R.string.browse_view_list, R.string.browse_view_grid};
        // Always three entries, indexed by a viewKeys position, which is at most 2.
        viewIcons = new int[]{R.drawable.ic_view_list_24dp, R.drawable.ic_view_grid_24dp,
                R.drawable.ic_view_columns_24dp};
        // A mode that is not offered, such as columns when allowColumns is false, falls back to
        // rows, so populateMenu's first lookups find it.
        viewMode = MediaUtils.indexOfString(currentViewMode, viewKeys) >= 0
                ? currentViewMode : "rows";
        // Build the offered sort-key list: drop "duration" unless allowContentLength is set.
        sortKeys = new int[allowContentLength ? 4 : 3];
        int count = 0;
        // Only the first four global keys are scanned. The length of 3 fits only if exactly one of
        // them is duration. For example, with duration at global index 2 the result would be {0,
        // 1, 3}.
        for (int i = 0; i < 4; i++) {
            if (allowContentLength || !"duration".equals(MediaUtils.sortKeys[i])) {
                sortKeys[count++] = i;
            }
        }
        String current = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("browseSort", "name");
        sortKey = current;
        // The stored key is mapped to its global index and then to its position in sortKeys. An
        // unknown key, or duration when it is not offered, leaves sortIndex at 0.
        int currentGlobal = MediaUtils.indexOfString(current, MediaUtils.sortKeys);
        sortIndex = 0;
        for (int i = 0; i < sortKeys.length; i++) {
            if (sortKeys[i] == currentGlobal) { sortIndex = i; break; }
        }
        sortDescending = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("browseSortDesc", false);
        flatBrowse = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("browseFlat", false);
        hiddenFields = new HashSet(PreferenceManager.getDefaultSharedPreferences(activity)
                .getStringSet("browseHiddenFields", Collections.emptySet()));

        content = new LinearLayout(themedContext);
        content.setOrientation(LinearLayout.VERTICAL);
        // Screens shorter than 500 dp get 12 units of vertical padding instead of 16.
        int pad = LayoutUtils.toPx(activity.getResources().getConfiguration().screenHeightDp < 500
                ? 12 : 16);
        content.setPadding(LayoutUtils.toPx(12), pad, LayoutUtils.toPx(12), pad);

        scrollView = new ScrollView(themedContext);
        scrollView.addView(content);

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        DialogUtils.showSheet(activity, dimens, dialog, scrollView);
        dialog.setTitle(activity.getString(R.string.browse_options));
        // On API 33 and later, back gestures go through an OnBackInvokedCallback, while the key
        // listener set next is attached on every version.
        if (Build.VERSION.SDK_INT >= 33) {
            dialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    new BackInvokedHandler(this, (byte) 1
                    ));
        }
        dialog.setOnKeyListener(new OptionsKeyListener(this));

        // The main menu is drawn first, with its first row scrolled into view.
        populateMenu(0);
    }

    /**
     * Shared layout params for each row added to content, built from a toPx value of 2.
     */
    public static LinearLayout.LayoutParams spacerParams() {
        return AmbientLayouts.createParams(LayoutUtils.toPx(2));
    }

    /**
     * Posting delays the runnable to a later pass of the UI message loop, after the new views have
     * been added. A null target is ignored.
     */
    public static void postScrollTo(final View target) {
        if (target != null) target.post(new FocusRunnable(target, (byte) 0));
    }

    /**
     * Clears the page and resets the scroll, so it must run before any other view is added. A null
     * onBack marks the main menu, where the title gets 12 units of start padding.
     */
    public final void addHeader(int titleRes, Runnable onBack) {
        closeAction = onBack;
        content.removeAllViews();
        scrollView.scrollTo(0, 0);
        TextView title = new TextView(themedContext);
        title.setText(titleRes);
        Caches.setHeading(title, true);
        title.setTextColor(textColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens.titleSize());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        if (onBack == null) title.setPaddingRelative(LayoutUtils.toPx(12), 0, 0, 0);
        LinearLayout.LayoutParams headerLp = AmbientLayouts.createParams(0);
        headerLp.bottomMargin = LayoutUtils.toPx(8);
        View headerBar = DialogUtils.createHeader(themedContext, dimens, title, onBack);
        // The header's picker_close view gets the same click listener on every page.
        headerBar.findViewById(R.id.picker_close).setOnClickListener(new DismissClickListener(this, (byte) 0));
        content.addView(headerBar, headerLp);
    }

    public final void addSectionLabel(int labelRes) {
        TextView label = new TextView(themedContext);
        label.setText(labelRes);
        label.setTextColor(subtitleColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens.bodySize());
        label.setTypeface(Typeface.create("sans-serif-medium",
                Typeface.NORMAL));
        LinearLayout.LayoutParams labelLp = AmbientLayouts.createParams(
                LayoutUtils.toPx(8));
        labelLp.setMargins(LayoutUtils.toPx(16), LayoutUtils.toPx(8), LayoutUtils.toPx(16),
                LayoutUtils.toPx(4));
        content.addView(label, labelLp);
    }

    /**
     * preScroll is the index of the row to bring into view, clamped to the last row. MenuRowAction
     * codes 0 to 3 stay tied to structure, view, sort and fields, even when the structure row is
     * left out.
     */
    public final void populateMenu(int preScroll) {
        addHeader(R.string.browse_options, null);

        // Menu rows carry their current value as a second line under the category name.
        ArrayList<LinearLayout> rows = new ArrayList<>();
        Context ctx = activity;
        // Structure row only when showStructure is set.
        if (showStructure) {
            rows.add(createMenuRow(R.drawable.ic_account_tree_24dp, R.string.browse_structure,
                    ctx.getString(flatBrowse ? R.string.browse_structure_flat
                            : R.string.browse_structure_tree),
                    new MenuRowAction(this, (byte) 0)));
        }
        // Both lookups depend on viewMode being one of viewKeys, because an index of -1 would fail
        // the array access.
        rows.add(createMenuRow(viewIcons[MediaUtils.indexOfString(viewMode, viewKeys)],
                R.string.browse_view,
                ctx.getString(viewLabels[MediaUtils.indexOfString(viewMode, viewKeys)]),
                new MenuRowAction(this, (byte) 1)));
        // The order wording comes from a per-key table, with index 0 for ascending and 1 for
        // descending, so each key can word its own order.
        rows.add(createMenuRow(R.drawable.ic_sort_24dp, R.string.browse_sort,
                ctx.getString(MediaUtils.sortLabelIds[sortKeys[sortIndex]]) + " · "
                        + ctx.getString(MediaUtils.sortOrderLabelIds[sortKeys[sortIndex]][sortDescending ? 1 : 0]),
                new MenuRowAction(this, (byte) 2)));
        // The count assumes nine fields: with 2 hidden it reads 7 of 9.
        rows.add(createMenuRow(R.drawable.ic_visibility_24dp, R.string.browse_fields,
                ctx.getString(R.string.browse_fields_count,
                        9 - hiddenFields.size(), 9),
                new MenuRowAction(this, (byte) 3)));

        for (View v : rows) content.addView(v, spacerParams());
        postScrollTo(rows.get(Math.min(preScroll, rows.size() - 1)));
    }

    /**
     * A selected row gets the accent tint on its icon, a check mark in the same color, a medium
     * typeface and the selected state. Unselected rows use the subtitle color for the icon.
     */
    public final LinearLayout createChoiceRow(int iconRes, String labelText, boolean selected,
                                              Runnable onClick) {
        int selectedRes = accentColor;
        LinearLayout layout = createIconRow(iconRes, selected ? selectedRes : subtitleColor, 56);

        TextView label = createLabel(dimens.captionSize(), textColor, labelText);
        if (selected) label.setTypeface(Typeface.create("sans-serif-medium",
                Typeface.NORMAL));
        layout.addView(label, AmbientLayouts.createWeightedParams());

        if (selected) {
            ImageView check = new ImageView(themedContext);
            check.setImageResource(R.drawable.ic_check_24dp);
            check.setImageTintList(ColorStateList.valueOf(selectedRes));
            layout.addView(check);
        }
        layout.setSelected(selected);
        layout.setOnClickListener(new ClickRunnable(onClick, (byte) 1));
        return layout;
    }

    /**
     * The base for menu and choice rows: vertically centered, clickable and focusable with a
     * ripple, and holding a 24 by 24 scaled icon with the given tint. minHeightDp goes through
     * dimens.scale, and callers add their own children after the icon.
     */
    public final LinearLayout createIconRow(int iconRes, int iconColor, int minHeightDp) {
        LinearLayout layout = new LinearLayout(themedContext);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setMinimumHeight(dimens.scale(minHeightDp));
        layout.setPaddingRelative(LayoutUtils.toPx(16), LayoutUtils.toPx(6),
                LayoutUtils.toPx(12), LayoutUtils.toPx(6));
        layout.setBackground(DialogUtils.createRippleBackground(themedContext, 0, false));
        layout.setClickable(true);
        layout.setFocusable(true);

        ImageView icon = new ImageView(themedContext);
        icon.setImageResource(iconRes);
        icon.setImageTintList(ColorStateList.valueOf(iconColor));
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                dimens.scale(24.0F), dimens.scale(24.0F));
        iconLp.setMarginEnd(LayoutUtils.toPx(16));
        layout.addView(icon, iconLp);
        return layout;
    }

    /**
     * Menu rows are 72 units high, with the category name above its current value in accent color
     * and a chevron at the end.
     */
    public final LinearLayout createMenuRow(int iconRes, int labelRes, String value, Runnable onClick) {
        LinearLayout row = createIconRow(iconRes, subtitleColor, 72);

        LinearLayout texts = new LinearLayout(themedContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(createLabel(dimens.captionSize(), textColor, activity.getString(labelRes)));
        texts.addView(createLabel(dimens.bodySize(), accentColor, value));
        row.addView(texts, AmbientLayouts.createWeightedParams());

        ImageView chevron = new ImageView(themedContext);
        chevron.setImageResource(R.drawable.ic_chevron_right_24dp);
        chevron.setImageTintList(ColorStateList.valueOf(subtitleColor));
        row.addView(chevron);

        row.setOnClickListener(new ClickRunnable(onClick, (byte) 0));
        return row;
    }

    /**
     * One line, ellipsized at the end, so a long value cannot make a row taller.
     */
    public final TextView createLabel(float textSizeSp, int textColor, String text) {
        TextView label = new TextView(themedContext);
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        return label;
    }

    /**
     * A change updates this dialog, the activity flag and the browseFlat preference before the
     * reload below. The menu is redrawn even when nothing changed, scrolled to its first row.
     */
    public final void setFlatBrowse(boolean flat) {
        if (flat != flatBrowse) {
            flatBrowse = flat;
            BrowserActivity browserActivity = host.activity;
            browserActivity.flatBrowse = flat;
            PreferenceManager.getDefaultSharedPreferences(browserActivity).edit()
                    .putBoolean("browseFlat", flat).apply();
            // Invalidate + reload so the tree rebuilds nested or flat.
            browserActivity.folderStack.clear();
            browserActivity.loadFolder(null);
        }
        populateMenu(0);
    }

    /**
     * The scroll offset is read before addSortOptions resets it, then passed to OptionsAction code
     * 4 on a later pass.
     */
    public final void refresh(boolean preserveScroll) {
        int scrolled = scrollView.getScrollY();
        addSortOptions();
        scrollView.post(new OptionsAction(this, scrolled, (byte) 4));
        if (!preserveScroll) {
            // Without preserveScroll, the selected order row is brought into view. The page ends
            // with the ascending row and then the descending row, so the target is the last child
            // when descending and the second to last otherwise. With three sort keys there are 9
            // children, so the target index is 8 or 7.
            int last = content.getChildCount() - (sortDescending ? 1 : 2);
            View target = content.getChildAt(last);
            if (target != null) target.post(new FocusRunnable(target, (byte) 0));
        }
    }

    /**
     * Draws the sort page: the key rows, a divider, then the two order rows, whose labels follow
     * the selected key. refresh depends on this order because it counts the order rows from the
     * end.
     */
    public final void addSortOptions() {
        // Position of the sort row in the menu, used when going back.
        int parentIdx = showStructure ? 2 : 1;
        addHeader(R.string.browse_sort, new OptionsAction(this, parentIdx, (byte) 0));
        addSectionLabel(R.string.browse_sort_key);
        LinearLayout selected = null;
        for (int i = 0; i < sortKeys.length; i++) {
            int key = sortKeys[i];
            LinearLayout row = createChoiceRow(MediaUtils.sortIconIds[key],
                    activity.getString(MediaUtils.sortLabelIds[key]), i == sortIndex,
                    new OptionsAction(this, i, (byte) 1));
            content.addView(row, spacerParams());
            if (i == sortIndex) selected = row;
        }
        // Thin divider introducing the order (asc/desc) group.
        View divider = new View(themedContext);
        divider.setBackgroundColor(AppHelper.resolveThemeColor(themedContext,
                R.attr.colorOutlineVariant, subtitleColor));
        LinearLayout.LayoutParams divLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.toPx(1));
        divLp.setMargins(LayoutUtils.toPx(16), LayoutUtils.toPx(8), LayoutUtils.toPx(16), LayoutUtils.toPx(4));
        content.addView(divider, divLp);
        addSectionLabel(R.string.browse_sort_order);
        // Index 0 is ascending and 1 is descending, matching the second index of sortOrderLabelIds
        // and the selection test against sortDescending.
        for (int i = 0; i < 2; i++) {
            final boolean desc = i == 1;
            LinearLayout row = createChoiceRow(desc ? R.drawable.ic_arrow_downward_24dp
                            : R.drawable.ic_arrow_upward_24dp,
                    activity.getString(MediaUtils.sortOrderLabelIds[sortKeys[sortIndex]][i]),
                    desc == sortDescending,
                    new ChoiceAction((byte) 1, this, desc));
            content.addView(row, spacerParams());
        }
        // Keep the selected sort key row visible.
        postScrollTo(selected);
    }
}
