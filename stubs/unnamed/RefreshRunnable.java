// Stand-in for ToolbarActionBar's menu invalidator (appcompat) under the name the code uses: fills
// the action bar's menu again from the window callback's options menu; the menu is left empty when
// the callback declines to create or prepare it.
package unnamed;

public class RefreshRunnable implements Runnable {
    public final PanelHost host;
    public final byte kind;

    public RefreshRunnable(PanelHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        MenuModel menu = (MenuModel) host.ensureMenu();
        menu.stopDispatchingItemsChanged();
        try {
            menu.clear();
            if (!host.windowCallback.onCreatePanelMenu(0, menu) || !host.windowCallback.onPreparePanel(0, null, menu)) {
                menu.clear();
            }
        } finally {
            menu.startDispatchingItemsChanged();
        }
    }
}
