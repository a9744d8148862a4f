// Stand-in for ToolbarActionBar's ActionMenuPresenterCallback (appcompat) under the name the code
// uses: tells the window callback that the action bar's menu panel opened or closed.
package unnamed;

import android.view.Window;

public class PanelMenuCallback {
    /** Window.FEATURE_SUPPORT_ACTION_BAR, the panel the toolbar menu stands for. */
    static final int ACTION_BAR_PANEL = 108;
    public final PanelHost host;
    private boolean closing;

    public PanelMenuCallback(PanelHost host) {
        this.host = host;
    }

    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        try {
            host.toolbarWrapper.toolbar.dismissPopupMenus();
            Window.Callback callback = host.windowCallback;
            if (callback != null) {
                callback.onPanelClosed(ACTION_BAR_PANEL, menu);
            }
        } finally {
            closing = false;
        }
    }

    public boolean onOpenSubMenu(MenuModel subMenu) {
        Window.Callback callback = host.windowCallback;
        if (callback != null) {
            callback.onMenuOpened(ACTION_BAR_PANEL, subMenu);
        }
        return true;
    }
}
