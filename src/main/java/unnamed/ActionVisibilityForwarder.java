/*
 * Relays an ActionProvider's visibility changes to the menu that owns the bound item, marking that
 * menu's items stale.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionVisibilityForwarder implements ActionProvider.VisibilityListener {
    /**
     * Until this is set, visibility changes are ignored.
     */
    public ItemHolder host;
    public final ActionProvider provider;

    public ActionVisibilityForwarder(ItemAdapter adapter, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override // android.view.ActionProvider.VisibilityListener
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        // The new visibility value is never read; any change sets itemsStale before calling
        // onItemsChanged(true).
        ItemHolder holder = this.host;
        if (holder != null) {
            MenuModel menu = ((ToolbarMenuItem) holder.item).menu;
            menu.itemsStale = true;
            menu.onItemsChanged(true);
        }
    }
}
