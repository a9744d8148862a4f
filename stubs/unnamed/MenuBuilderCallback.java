// Stand-in for the item half of appcompat's MenuBuilder.Callback under the name the code uses:
// asked to handle an item the user picked.
package unnamed;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
