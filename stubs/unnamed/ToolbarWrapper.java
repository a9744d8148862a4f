// Stand-in for appcompat's ToolbarWidgetWrapper under the name the code uses: the action bar's
// view of a Toolbar, holding the display options (1 logo, 2 home, 4 home as up, 8 title,
// 16 custom) and the window title, and applying option changes to the toolbar.
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarWrapper {
    public final Toolbar toolbar;
    public Window.Callback windowCallback;
    /** True when the toolbar had its own title, which the window title then leaves alone. */
    public boolean titleSet;
    public CharSequence title;
    public int displayOptions;
    /** The toolbar's navigation icon, shown while home as up is set. */
    public final android.graphics.drawable.Drawable navIcon;

    public ToolbarWrapper(Toolbar toolbar, boolean unused) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.titleSet = title != null;
        this.navIcon = toolbar.getNavigationIcon();
        this.displayOptions = 1 | 2 | 8 | (toolbar.getNavigationIcon() != null ? 4 : 0);
    }

    public void setDisplayOptions(int options) {
        int changed = displayOptions ^ options;
        displayOptions = options;
        if ((changed & 4) != 0) {
            toolbar.setNavigationIcon((options & 4) != 0 ? navIcon : null);
        }
        if ((changed & 8) != 0) {
            toolbar.setTitle((options & 8) != 0 ? title : null);
        }
    }
}
