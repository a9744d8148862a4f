// Stand-in for appcompat's SubMenuBuilder (androidx.appcompat.view.menu) under the name the code
// uses: the menu opened from one item of a parent menu.
package unnamed;

import android.content.Context;

/** A menu belonging to an item of parent. */
public class SubMenuModel extends MenuModel {
    public final MenuModel parent;
    public final ToolbarMenuItem item;

    public SubMenuModel(Context context, MenuModel parent, ToolbarMenuItem item) {
        super(context);
        this.parent = parent;
        this.item = item;
    }
}
