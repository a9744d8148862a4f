// Stand-in for ToolbarActionBar's menu callbacks (appcompat) under the name the code uses: passes
// a toolbar item click to the window callback as a panel item, and tells the window callback that
// the menu panel opens or closes when the menu changes mode.
package unnamed;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class PanelCallbackAdapter implements Toolbar.OnMenuItemClickListener {
    public final PanelHost host;

    public PanelCallbackAdapter(PanelHost host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return host.windowCallback.onMenuItemSelected(0, item);
    }

    /** With the overflow open the panel is reported closed, else prepared and reported open. */
    public void dispatchMenuStateChanged(MenuModel menu) {
        Window.Callback callback = host.windowCallback;
        if (callback == null) {
            return;
        }
        if (host.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(PanelMenuCallback.ACTION_BAR_PANEL, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(PanelMenuCallback.ACTION_BAR_PANEL, menu);
        }
    }
}
