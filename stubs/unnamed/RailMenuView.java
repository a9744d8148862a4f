// Stand-in for Material's NavigationBarMenuView under the name the code uses: a column of menu
// items, each its icon with the title below, spaced by the item margin the subclass names; the
// item the user picks becomes the checked one and is run through the menu.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class RailMenuView extends LinearLayout {
    private MenuModel menu;

    public RailMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** The dimension resource of the margin above each item's icon. */
    public abstract int getItemDefaultMarginResId();

    public void setMenu(MenuModel menu) {
        this.menu = menu;
        menu.changeListener = this::buildItems;
        buildItems();
    }

    public MenuModel getMenu() {
        return menu;
    }

    private void buildItems() {
        removeAllViews();
        int margin = getResources().getDimensionPixelSize(getItemDefaultMarginResId());
        for (ToolbarMenuItem item : menu.getVisibleItems()) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, margin, 0, margin / 2);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            cell.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            cell.setSelected(item.isChecked());
            cell.setEnabled(item.isEnabled());
            cell.setOnClickListener(v -> {
                for (ToolbarMenuItem other : menu.items) {
                    if (other.isChecked() && other != item) {
                        other.setChecked(false);
                    }
                }
                if (menu.performItemAction(item) || !item.isChecked()) {
                    item.setCheckable(true);
                    item.setChecked(true);
                }
            });
            addView(cell, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
