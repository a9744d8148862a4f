// Stand-in for appcompat's ActionMenuView (androidx.appcompat.widget): a row of buttons for the
// menu items shown as actions (icon, else title), plus an overflow button that opens the other
// items in a popup through its presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.MenuModel;
import unnamed.OverflowMenuPopup;
import unnamed.PanelCallbackAdapter;
import unnamed.PanelMenuCallback;
import unnamed.ToolbarMenuItem;

public class ActionMenuView extends LinearLayout {
    /** Shows the overflow items. */
    public OverflowMenuPopup mPresenter;
    /** Told when the overflow popup closes. */
    public PanelMenuCallback mActionMenuPresenterCallback;
    /** Told when the menu changes mode. */
    public PanelCallbackAdapter mMenuBuilderCallback;
    private MenuModel menu;
    private ImageButton overflowButton;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public MenuModel getMenu() {
        if (menu == null) {
            setMenu(new MenuModel(getContext()));
        }
        return menu;
    }

    public void setMenu(MenuModel menu) {
        this.menu = menu;
        mPresenter = new OverflowMenuPopup(menu);
        mPresenter.menuView = this;
        menu.changeListener = this::updateButtons;
        updateButtons();
    }

    public boolean showOverflowMenu() {
        return mPresenter != null && mPresenter.showOverflow();
    }

    public boolean hideOverflowMenu() {
        return mPresenter != null && mPresenter.hideOverflow();
    }

    public boolean isOverflowMenuShowing() {
        return mPresenter != null && mPresenter.isShowing();
    }

    /** The overflow button, or null when every visible item is an action. */
    public View getOverflowButton() {
        return overflowButton;
    }

    private void updateButtons() {
        removeAllViews();
        overflowButton = null;
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (ToolbarMenuItem item : menu.getVisibleItems()) {
            if (!item.isActionButton()) {
                continue;
            }
            View button;
            if (item.getActionView() != null && !item.isActionViewExpanded()) {
                button = item.getActionView();
            } else if (item.getIcon() != null) {
                ImageButton image = new ImageButton(getContext());
                image.setImageDrawable(item.getIcon());
                image.setBackground(null);
                image.setContentDescription(item.getTitle());
                image.setMinimumWidth(size);
                image.setMinimumHeight(size);
                button = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(item.getTitle());
                text.setGravity(Gravity.CENTER);
                text.setMinHeight(size);
                text.setPadding(size / 4, 0, size / 4, 0);
                button = text;
            }
            button.setEnabled(item.isEnabled());
            button.setOnClickListener(v -> menu.performItemAction(item));
            if (button.getParent() == null) {
                addView(button);
            }
        }
        if (!mPresenter.overflowItems().isEmpty()) {
            overflowButton = new ImageButton(getContext());
            overflowButton.setImageResource(android.R.drawable.ic_menu_more);
            overflowButton.setBackground(null);
            // The overflow description is a fixed English string in this stub; appcompat takes it
            // from a string resource, so there it follows the device language.
            overflowButton.setContentDescription("More options");
            overflowButton.setMinimumWidth(size);
            overflowButton.setMinimumHeight(size);
            overflowButton.setOnClickListener(v -> showOverflowMenu());
            addView(overflowButton);
        }
        mPresenter.anchor = overflowButton != null ? overflowButton : this;
    }
}
