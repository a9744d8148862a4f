// Stand-in for appcompat's MenuBuilder (androidx.appcompat.view.menu) under the name the code
// uses: an ordered list of menu items that runs shortcuts and picked items through its callbacks
// and tells the views showing it when the items change.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;

/**
 * A simplified menu: items kept sorted by order, picked items and matching shortcuts run through
 * its callbacks, and each change reported to changeListener unless dispatch is paused.
 */
public class MenuModel implements Menu {
    public final Context context;
    public final ArrayList<ToolbarMenuItem> items = new ArrayList<>();
    public MenuBuilderCallback itemCallback;
    public MenuModeListener modeListener;
    public MenuCallback callback;
    /** Told whenever the items change (the view showing the menu). */
    public Runnable changeListener;
    /** Told when an item's action view is expanded or collapsed. */
    public ExpandedMenuPresenter expandedPresenter;
    private boolean qwertyMode;
    private boolean dispatchPaused;
    private boolean changedWhilePaused;

    public MenuModel(Context context) {
        this.context = context;
    }

    /** Whether dividers are drawn between item groups. */
    public boolean dividersEnabled;

    public void setDividersEnabled(boolean enabled) {
        this.dividersEnabled = enabled;
        onItemsChanged(false);
    }

    public ArrayList<ToolbarMenuItem> getVisibleItems() {
        ArrayList<ToolbarMenuItem> visible = new ArrayList<>();
        for (ToolbarMenuItem item : items) {
            if (item.isVisible()) {
                visible.add(item);
            }
        }
        return visible;
    }

    /** Runs an item the user picked: its own listener first, then the menu's callbacks. */
    public boolean performItemAction(MenuItem item) {
        ToolbarMenuItem entry = (ToolbarMenuItem) item;
        if (entry == null || !entry.isEnabled()) {
            return false;
        }
        if (entry.invoke()) {
            return true;
        }
        if (itemCallback != null && itemCallback.onMenuItemSelected(this, entry)) {
            return true;
        }
        if (callback != null && callback.onItemSelected(this, entry)) {
            return true;
        }
        return entry.getActionView() != null && entry.expandActionView();
    }

    /** The menu is about to be shown in another mode (menu key, overflow): the callbacks refresh it. */
    public void changeMenuMode() {
        if (modeListener != null) {
            modeListener.onMenuStateChanged(this);
        }
        if (callback != null) {
            callback.onModeChange(this);
        }
    }

    public void stopDispatchingItemsChanged() {
        if (!dispatchPaused) {
            dispatchPaused = true;
            changedWhilePaused = false;
        }
    }

    public void startDispatchingItemsChanged() {
        dispatchPaused = false;
        if (changedWhilePaused) {
            changedWhilePaused = false;
            onItemsChanged();
        }
    }

    /** Set when the items changed since the visible ones were last worked out. */
    public boolean itemsStale;

    /** Items changed; structureChanged says whether items were added, removed or moved. */
    public void onItemsChanged(boolean structureChanged) {
        onItemsChanged();
    }

    public void onItemsChanged() {
        if (dispatchPaused) {
            changedWhilePaused = true;
            return;
        }
        if (changeListener != null) {
            changeListener.run();
        }
    }

    void onActionViewExpanded(ToolbarMenuItem item, boolean expanded) {
        if (expandedPresenter != null) {
            expandedPresenter.onExpandChanged(item, expanded);
        }
    }

    private ToolbarMenuItem addInternal(int groupId, int id, int order, CharSequence title) {
        ToolbarMenuItem item = new ToolbarMenuItem(this, groupId, id, order, title);
        int at = items.size();
        while (at > 0 && items.get(at - 1).getOrder() > order) {
            at--;
        }
        items.add(at, item);
        onItemsChanged();
        return item;
    }

    @Override public MenuItem add(CharSequence title) { return addInternal(0, 0, 0, title); }
    @Override public MenuItem add(int titleRes) { return addInternal(0, 0, 0, context.getString(titleRes)); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return addInternal(groupId, itemId, order, title); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return addInternal(groupId, itemId, order, context.getString(titleRes)); }

    /**
     * Throws in this stub, unlike appcompat, which creates and returns a submenu.
     */
    @Override
    public SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedOperationException("sub menus are not used");
    }

    @Override public SubMenu addSubMenu(int titleRes) { return addSubMenu(context.getString(titleRes)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return addSubMenu(title); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return addSubMenu(titleRes); }

    /**
     * Adds nothing and returns 0 in this stub, unlike appcompat, which adds an item for each
     * activity that matches the intent.
     */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public void removeItem(int id) {
        items.removeIf(item -> item.getItemId() == id);
        onItemsChanged();
    }

    @Override
    public void removeGroup(int groupId) {
        items.removeIf(item -> item.getGroupId() == groupId);
        onItemsChanged();
    }

    @Override
    public void clear() {
        items.clear();
        onItemsChanged();
    }

    /**
     * exclusive is ignored in this stub; appcompat makes the group's items exclusive checkable.
     */
    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (ToolbarMenuItem item : items) {
            if (item.getGroupId() == group) {
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (ToolbarMenuItem item : items) {
            if (item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (ToolbarMenuItem item : items) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        return !getVisibleItems().isEmpty();
    }

    @Override
    public MenuItem findItem(int id) {
        for (ToolbarMenuItem item : items) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override public int size() { return items.size(); }
    @Override public MenuItem getItem(int index) { return items.get(index); }

    /**
     * Does nothing in this stub; appcompat closes the menu through its presenters.
     */
    @Override
    public void close() {
    }

    /** The enabled item whose shortcut (alphabetic in qwerty mode, else numeric) matches the key. */
    private ToolbarMenuItem findShortcut(int keyCode, KeyEvent event) {
        char c = Character.toLowerCase((char) event.getUnicodeChar(event.getMetaState() & ~KeyEvent.META_SHIFT_MASK));
        for (ToolbarMenuItem item : items) {
            char shortcut = qwertyMode ? item.getAlphabeticShortcut() : item.getNumericShortcut();
            if (shortcut != 0 && item.isEnabled() && (shortcut == c
                    || (qwertyMode && shortcut == '\b' && keyCode == KeyEvent.KEYCODE_DEL))) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        ToolbarMenuItem item = findShortcut(keyCode, event);
        return item != null && performItemAction(item);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return findShortcut(keyCode, event) != null;
    }

    /**
     * flags are ignored in this stub, so the menu is never closed after the action, unlike
     * appcompat.
     */
    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return performItemAction(findItem(id));
    }

    /**
     * Only stores the mode in this stub; appcompat also reports the items as changed.
     */
    @Override
    public void setQwertyMode(boolean isQwerty) {
        qwertyMode = isQwerty;
    }
}
