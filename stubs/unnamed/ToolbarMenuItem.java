// Stand-in for appcompat's MenuItemImpl (androidx.appcompat.view.menu) under the name the code
// uses: one item of a MenuModel, with its title, icon, shortcuts, checked and visible state, and
// an action view that can be expanded in place.
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A menu item that keeps its state in its own fields and tells its MenuModel of most display
 * changes.
 */
public class ToolbarMenuItem implements MenuItem {
    public final MenuModel menu;
    private final int id;
    private final int groupId;
    private final int order;
    private CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;
    private boolean checkable;
    private boolean checked;
    private boolean visible = true;
    private boolean enabled = true;
    private int showAsAction;
    private View actionView;
    private boolean actionViewExpanded;
    private OnMenuItemClickListener clickListener;
    private OnActionExpandListener expandListener;

    public ToolbarMenuItem(MenuModel menu, int groupId, int id, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.id = id;
        this.order = order;
        this.title = title;
    }

    /** Runs the item's own click listener, then its intent; true when one of them handled it. */
    public boolean invoke() {
        // Unlike appcompat's MenuItemImpl, which also dispatches the selection to the menu and
        // logs a missing activity, this goes from the listener straight to the intent and lets
        // startActivity throw.
        if (clickListener != null && clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (intent != null) {
            menu.context.startActivity(intent);
            return true;
        }
        return false;
    }

    /** True when the item is shown as a button rather than in the overflow. */
    public boolean isActionButton() {
        // Read from the show-as-action flags alone, so an IF_ROOM item counts even without room;
        // MenuItemImpl reports where its presenter placed it.
        return (showAsAction & (SHOW_AS_ACTION_ALWAYS | SHOW_AS_ACTION_IF_ROOM)) != 0;
    }

    @Override public int getItemId() { return id; }
    @Override public int getGroupId() { return groupId; }
    @Override public int getOrder() { return order; }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        menu.onItemsChanged();
        return this;
    }

    @Override public MenuItem setTitle(int resId) { return setTitle(menu.context.getString(resId)); }
    @Override public CharSequence getTitle() { return title; }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        titleCondensed = title;
        return this;
    }

    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        menu.onItemsChanged();
        return this;
    }

    @Override public MenuItem setIcon(int resId) { return setIcon(resId == 0 ? null : menu.context.getDrawable(resId)); }
    @Override public Drawable getIcon() { return icon; }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override public Intent getIntent() { return intent; }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        numericShortcut = numericChar;
        alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        numericShortcut = numericChar;
        return this;
    }

    @Override public char getNumericShortcut() { return numericShortcut; }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    @Override public boolean isCheckable() { return checkable; }

    @Override
    public MenuItem setChecked(boolean checked) {
        // Group exclusivity is not applied here, unlike MenuItemImpl.
        this.checked = checked;
        menu.onItemsChanged();
        return this;
    }

    @Override public boolean isChecked() { return checked; }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        menu.onItemsChanged();
        return this;
    }

    @Override public boolean isVisible() { return visible; }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        menu.onItemsChanged();
        return this;
    }

    @Override public boolean isEnabled() { return enabled; }
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }

    @Override
    public void setShowAsAction(int actionEnum) {
        showAsAction = actionEnum;
        menu.onItemsChanged();
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        setShowAsAction(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        actionView = view;
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        return setActionView(android.view.LayoutInflater.from(menu.context).inflate(resId, null));
    }

    @Override public View getActionView() { return actionView; }
    /**
     * Ignores the provider, and the getter always gives null; MenuItemImpl throws
     * UnsupportedOperationException from both.
     */
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { return this; }
    @Override public ActionProvider getActionProvider() { return null; }

    @Override
    public boolean expandActionView() {
        // No SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW check here, unlike MenuItemImpl, which expands
        // only items with that flag.
        if (actionView == null || actionViewExpanded) {
            return false;
        }
        if (expandListener != null && !expandListener.onMenuItemActionExpand(this)) {
            return false;
        }
        actionViewExpanded = true;
        menu.onActionViewExpanded(this, true);
        return true;
    }

    @Override
    public boolean collapseActionView() {
        if (!actionViewExpanded) {
            return false;
        }
        if (expandListener != null && !expandListener.onMenuItemActionCollapse(this)) {
            return false;
        }
        actionViewExpanded = false;
        menu.onActionViewExpanded(this, false);
        return true;
    }

    @Override public boolean isActionViewExpanded() { return actionViewExpanded; }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        expandListener = listener;
        return this;
    }

    @Override
    public String toString() {
        return title == null ? "" : title.toString();
    }
}
