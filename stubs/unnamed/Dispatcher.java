// Stand-in for appcompat's MenuBuilder.Callback, used under this renamed name.
package unnamed;

import android.view.MenuItem;

/** Told when an item of a menu is chosen or the menu changes mode. */
public interface Dispatcher {
    void onStreamReady(MenuBuilder menu);

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
