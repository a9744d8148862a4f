/*
 * A submenu that mirrors its divider setting onto its parent menu; each call updates this submenu
 * first and then the parent.
 */
package unnamed;

import android.content.Context;

public final class FlagForwarder extends SubMenuModel {

    public FlagForwarder(Context context, MenuModel menu, ToolbarMenuItem entry) {
        super(context, menu, entry);
    }

    @Override
    public final void setDividersEnabled(boolean z) {
        super.setDividersEnabled(z);
        parent.setDividersEnabled(z);
    }
}
