// Stand-in for Toolbar's ExpandedActionViewMenuPresenter (appcompat) under the name the code uses:
// when a menu item's action view is expanded the toolbar shows that view in place of its title
// and buttons, until the item collapses again.
package unnamed;

import androidx.appcompat.widget.Toolbar;

public class ExpandedMenuPresenter {
    public final Toolbar toolbar;
    /** The item whose action view is shown expanded, or null. */
    public ToolbarMenuItem currentExpandedItem;

    public ExpandedMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    void onExpandChanged(ToolbarMenuItem item, boolean expanded) {
        if (expanded) {
            if (currentExpandedItem != null && currentExpandedItem != item) {
                currentExpandedItem.collapseActionView();
            }
            currentExpandedItem = item;
            toolbar.showExpandedActionView(item.getActionView());
        } else if (currentExpandedItem == item) {
            currentExpandedItem = null;
            toolbar.showExpandedActionView(null);
        }
    }
}
