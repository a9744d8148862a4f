// Stand-in for Material Components' NavigationRailView
// (com.google.android.material.navigationrail): a vertical bar of destinations at the side of the
// screen, shown by its menu view (a RailMarginMeasuredView); a picked item goes to
// the bar's listener (NavigationMenuHost). Fields u, v and w say whether the top,
// bottom and start edges take the system window insets as padding (null: as fitsSystemWindows).
package com.google.android.material.navigationrail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import unnamed.MenuModel;
import unnamed.NavigationMenuHost;
import unnamed.RailMarginMeasuredView;

public class NavigationRailView extends NavigationMenuHost {
    public Boolean u;
    public Boolean v;
    public Boolean w;
    private final RailMarginMeasuredView menuView;

    public NavigationRailView(Context context) {
        this(context, null);
    }

    public NavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuView = new RailMarginMeasuredView(context);
        menuView.setMenu(new MenuModel(context));
        menuView.getMenu().itemCallback = (items, item) -> menu.performItemAction(item);
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
    }

    /** The destinations; a picked item is checked and runs through the menu's callbacks. */
    public MenuModel getMenu() {
        return menuView.getMenu();
    }
}
