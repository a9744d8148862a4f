package unnamed;

import android.preference.PreferenceManager;

import com.obnerex.player.BrowserActivity;
import com.justplus.player.R;

/**
 * A row of the browse options menu: 0 switches the structure between tree and flat, 1 steps to
 * the next view mode, 2 opens the sort page, 3 opens the page of shown fields.
 */
public final class MenuRowAction implements Runnable {
    public final BrowseOptionsDialog dialog;
    public final byte kind;

    public MenuRowAction(BrowseOptionsDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowseOptionsDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.setFlatBrowse(!dialog.flatBrowse);
                return;
            case 1: {
                String[] keys = dialog.viewKeys;
                dialog.viewMode = keys[(MediaUtils.indexOfString(dialog.viewMode, keys) + 1) % keys.length];
                BrowserActivity activity = dialog.activity;
                activity.viewMode = dialog.viewMode;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("browseView", dialog.viewMode).apply();
                activity.refreshList();
                dialog.populateMenu(dialog.showStructure ? 1 : 0);
                return;
            }
            case 2:
                dialog.refresh(false);
                return;
            default:
                showFields(dialog);
        }
    }

    /** The fields page: a row per field, checked while it shows; a click shows or hides it. */
    public static void showFields(BrowseOptionsDialog dialog) {
        dialog.addHeader(R.string.browse_fields, new OptionsAction(dialog, dialog.showStructure ? 3 : 2, (byte) 0));
        for (int i = 0; i < MediaUtils.fieldKeys.length; i++) {
            dialog.content.addView(dialog.createChoiceRow(MediaUtils.fieldIconIds[i], dialog.activity.getString(MediaUtils.fieldLabelIds[i]),
                    !dialog.hiddenFields.contains(MediaUtils.fieldKeys[i]), new OptionsAction(dialog, i, (byte) 2)), BrowseOptionsDialog.spacerParams());
        }
    }
}
