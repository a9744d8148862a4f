// Stand-in for appcompat's MenuBuilder.Callback under the name an action mode uses: handles a
// picked item and is told when the menu changes mode.
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onItemSelected(MenuModel menu, MenuItem item);

    void onModeChange(MenuModel menu);
}
