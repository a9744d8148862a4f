/*
 * Relays the host's menu state to its window callback. When the toolbar overflow menu is showing,
 * the panel is reported closed. Otherwise the options panel is prepared, and it is reported open
 * only if preparing succeeds.
 */
package unnamed;

import android.view.MenuItem;
import android.view.Window;

public final class ActionBarMenuCallback implements MenuModeListener, MenuBuilderCallback {
    public final PanelHost host;

    public ActionBarMenuCallback(PanelHost host) {
        this.host = host;
    }

    @Override
    public void onMenuStateChanged(MenuModel menu) {
        // 108 is the support action bar panel feature id
        if (host.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            host.windowCallback.onPanelClosed(108, menu);
        } else if (host.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            host.windowCallback.onMenuOpened(108, menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Item selections are reported as not handled.
        return false;
    }
}
