// Stand-in for appcompat's ActionMenuPresenter (androidx.appcompat.widget) under the name the code
// uses: shows the menu items that are not action buttons in a popup list anchored at a view, and
// runs the one the user picks.
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

public class OverflowPresenter implements MenuPresenter {
    public final MenuModel menu;
    /** The view the popup opens from. */
    public View anchor;
    /** The menu view showing the buttons; its presenter callback is told when the popup closes. */
    public ActionMenuView menuView;
    private PopupWindow popup;

    public OverflowPresenter(MenuModel menu) {
        this.menu = menu;
    }

    /** The visible items that go to the overflow rather than onto buttons. */
    public ArrayList<ToolbarMenuItem> overflowItems() {
        ArrayList<ToolbarMenuItem> list = new ArrayList<>();
        for (ToolbarMenuItem item : menu.getVisibleItems()) {
            if (!item.isActionButton()) {
                list.add(item);
            }
        }
        return list;
    }

    public boolean isOverflowShowing() {
        return popup != null && popup.isShowing();
    }

    @Override
    public boolean showOverflow() {
        ArrayList<ToolbarMenuItem> list = overflowItems();
        if (isOverflowShowing() || list.isEmpty() || anchor == null || anchor.getWindowToken() == null) {
            return false;
        }
        Context context = anchor.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (ToolbarMenuItem item : list) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setEnabled(item.isEnabled());
            row.setMinHeight(Math.round(48 * density));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * density), 0, Math.round(16 * density), 0);
            row.setOnClickListener(v -> {
                hideOverflow();
                menu.performItemAction(item);
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFF303030));
        popup.setOnDismissListener(() -> {
            popup = null;
            if (menuView != null && menuView.mActionMenuPresenterCallback != null) {
                menuView.mActionMenuPresenterCallback.onCloseMenu(menu, true);
            }
        });
        popup.showAsDropDown(anchor);
        return true;
    }

    public boolean hideOverflow() {
        if (popup != null) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
