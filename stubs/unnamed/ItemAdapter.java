// Stand-in for appcompat's menu wrapper (BaseMenuWrapper / MenuItemWrapperICS) under this renamed
// name: it maps a support menu item to the framework MenuItem handed to listeners. The menu
// stand-ins' items (ToolbarMenuItem) already are framework MenuItems, so an item maps to itself.
package unnamed;

import android.view.MenuItem;

/** Maps menu items to the form listeners receive. */
public class ItemAdapter {
    public MenuItem adapt(MenuItem item) {
        return item;
    }
}
