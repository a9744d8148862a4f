/*
 * Applies a newly chosen browse sort. It updates the activity's fields and saves both values to
 * the default shared preferences. If the activity can refresh, it also marks the activity as
 * loading and hands a SortTask a copy of the current entries, together with the requested folder
 * and the new sort.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.obnerex.player.BrowserActivity;

import java.util.ArrayList;

public final class SortChangeListener implements SortListener {

    public final BrowserActivity activity;

    public SortChangeListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    public void onSortChanged(final String browseSort, final boolean browseSortDesc) {
        this.activity.browseSort = browseSort;
        this.activity.browseSortDesc = browseSortDesc;
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("browseSort", browseSort)
                .putBoolean("browseSortDesc", browseSortDesc).apply();
        if (this.activity.canRefresh()) {
            BrowserActivity browser = this.activity;
            // The task gets its own copy of the entries, so it does not share the activity's list.
            ArrayList list = new ArrayList<>(browser.entries);
            String location = browser.requestedFolder;
            String sort = browser.browseSort;
            boolean sortDesc = browser.browseSortDesc;
            browser.loading = true;
            browser.executor.execute(new SortTask(browser, list, sort, sortDesc, location));
        }
    }
}
