package unnamed;

import com.obnerex.player.BrowserActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sorts a copy of the browser's entries off the UI thread, then shows it, unless another folder
 * was requested in the meantime.
 */
public final class SortTask implements Runnable {
    public final BrowserActivity activity;
    public final ArrayList list;
    public final String sort;
    public final boolean sortDesc;
    public final String location;

    public SortTask(BrowserActivity activity, ArrayList list, String sort, boolean sortDesc, String location) {
        this.activity = activity;
        this.list = list;
        this.sort = sort;
        this.sortDesc = sortDesc;
        this.location = location;
    }

    @Override
    public void run() {
        Collections.sort(list, activity.comparatorFor(sort, sortDesc));
        activity.runOnUiThread(() -> {
            if (location.equals(activity.requestedFolder)) {
                activity.loading = false;
                activity.entries.clear();
                activity.entries.addAll(list);
                activity.refreshList();
            }
        });
    }
}
