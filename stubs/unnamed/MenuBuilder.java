// Stand-in for appcompat's MenuBuilder (androidx.appcompat.view.menu), used under this name in the
// unnamed package: a menu that tells its callback when an item is chosen.
package unnamed;

import android.view.MenuItem;

/** A menu and its callback. */
public class MenuBuilder {
    public Dispatcher callback;

    /** Tells the callback; true when it handled the item. */
    public boolean performItemAction(MenuItem item) {
        return callback != null && callback.onMenuItemSelected(this, item);
    }
}
