/*
 * Handles a Toolbar's menu events: a state change refreshes each registered menu provider unless
 * the overflow popup is showing, then is passed on to the toolbar's menu builder callback if one
 * is set. Item selections are never handled here.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuCallback implements MenuBuilderCallback, MenuModeListener {
    public final Toolbar toolbar;

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onMenuStateChanged(MenuModel menu) {
        Toolbar toolbar = this.toolbar;
        OverflowPresenter overflowPopup = toolbar.mMenuView.mPresenter;
        // Menu entries are only refreshed while the overflow popup is not showing
        if (overflowPopup == null || !overflowPopup.isOverflowShowing()) {
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.R.n) {
                entry.provider.refresh();
            }
        }
        PanelCallbackAdapter panelCallbackAdapter = toolbar.mMenuBuilderCallback;
        if (panelCallbackAdapter != null) {
            // The callback is told of the change even when the provider refresh was skipped.
            panelCallbackAdapter.dispatchMenuStateChanged(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Returning false leaves every selection unhandled.
        return false;
    }
}
