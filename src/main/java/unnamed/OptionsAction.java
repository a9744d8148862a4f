package unnamed;

import android.preference.PreferenceManager;

/**
 * An action of the browse options pages: 0 goes back to the menu at row value, 1 picks sort key
 * value, 2 shows or hides field value, 4 scrolls the page back to offset value.
 */
public final class OptionsAction implements Runnable {
    public final BrowseOptionsDialog dialog;
    public final int value;
    public final byte kind;

    public OptionsAction(BrowseOptionsDialog dialog, int value, byte kind) {
        this.dialog = dialog;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowseOptionsDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.populateMenu(value);
                return;
            case 1:
                dialog.sortIndex = value;
                dialog.sortKey = MediaUtils.sortKeys[dialog.sortKeys[value]];
                dialog.host.onSortChanged(dialog.sortKey, dialog.sortDescending);
                dialog.refresh(true);
                return;
            case 2: {
                String field = MediaUtils.fieldKeys[value];
                if (!dialog.hiddenFields.remove(field)) dialog.hiddenFields.add(field);
                PreferenceManager.getDefaultSharedPreferences(dialog.activity).edit().putStringSet("browseHiddenFields", dialog.hiddenFields).apply();
                dialog.activity.refreshList();
                MenuRowAction.showFields(dialog);
                return;
            }
            default:
                dialog.scrollView.scrollTo(0, value);
        }
    }
}
