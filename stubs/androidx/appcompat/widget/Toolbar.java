// Stand-in for appcompat's Toolbar (androidx.appcompat.widget.Toolbar): a bar with a navigation
// button, a title and subtitle, and the menu's action buttons and overflow at the end. A menu item
// the user picks reaches the item click listener; an expanded action view replaces the title.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ExpandedMenuPresenter;
import unnamed.MenuHostHelper;
import unnamed.MenuModel;
import unnamed.PanelCallbackAdapter;
import unnamed.PanelMenuCallback;
import unnamed.ToolbarMenuCallback;

public class Toolbar extends LinearLayout {
    /** Told when the user picks a menu item that its own listener did not handle. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public ActionMenuView mMenuView;
    /** Told when the menu changes mode (set by the action bar). */
    public PanelCallbackAdapter mMenuBuilderCallback;
    /** Told when the menu's overflow closes (set by the action bar). */
    public PanelMenuCallback mActionMenuPresenterCallback;
    public ExpandedMenuPresenter mExpandedMenuPresenter;
    /** The menu providers of this toolbar. */
    public final MenuHostHelper R = new MenuHostHelper();

    private final ImageButton navButton;
    private final LinearLayout titles;
    private final TextView titleView;
    private final TextView subtitleView;
    private OnMenuItemClickListener menuItemClickListener;
    private View expandedView;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(56 * density));
        int size = Math.round(48 * density);
        navButton = new ImageButton(context);
        navButton.setBackground(null);
        navButton.setMinimumWidth(size);
        navButton.setMinimumHeight(size);
        navButton.setVisibility(GONE);
        addView(navButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titles.setPadding(Math.round(16 * density), 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setVisibility(GONE);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(14);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setVisibility(GONE);
        titles.addView(titleView);
        titles.addView(subtitleView);
        addView(titles, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    /**
     * This stub returns null whenever the title view is hidden, so a title set to an empty string
     * reads back as null. Appcompat's Toolbar instead returns the title last set.
     */
    public CharSequence getTitle() {
        return titleView.getVisibility() == VISIBLE ? titleView.getText() : null;
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    /**
     * As with getTitle, an empty subtitle reads back as null here, where appcompat returns the
     * text last set.
     */
    public CharSequence getSubtitle() {
        return subtitleView.getVisibility() == VISIBLE ? subtitleView.getText() : null;
    }

    public void setNavigationIcon(Drawable icon) {
        navButton.setImageDrawable(icon);
        navButton.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setNavigationIcon(int resId) {
        setNavigationIcon(resId == 0 ? null : getContext().getDrawable(resId));
    }

    public Drawable getNavigationIcon() {
        return navButton.getVisibility() == VISIBLE ? navButton.getDrawable() : null;
    }

    public void setNavigationContentDescription(CharSequence description) {
        navButton.setContentDescription(description);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navButton.setOnClickListener(listener);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** The toolbar's menu, made with its menu view on first use. */
    public MenuModel getMenu() {
        ensureMenuView();
        return mMenuView.getMenu();
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, getMenu());
    }

    private void ensureMenuView() {
        if (mMenuView != null) {
            return;
        }
        mMenuView = new ActionMenuView(getContext());
        MenuModel menu = new MenuModel(getContext());
        menu.modeListener = new ToolbarMenuCallback(this);
        menu.itemCallback = (m, item) -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item);
        mExpandedMenuPresenter = new ExpandedMenuPresenter(this);
        menu.expandedPresenter = mExpandedMenuPresenter;
        mMenuView.setMenu(menu);
        mMenuView.mActionMenuPresenterCallback = mActionMenuPresenterCallback;
        mMenuView.mMenuBuilderCallback = mMenuBuilderCallback;
        addView(mMenuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean showOverflowMenu() {
        return mMenuView != null && mMenuView.showOverflowMenu();
    }

    public boolean hideOverflowMenu() {
        return mMenuView != null && mMenuView.hideOverflowMenu();
    }

    public boolean isOverflowMenuShowing() {
        return mMenuView != null && mMenuView.isOverflowMenuShowing();
    }

    public void dismissPopupMenus() {
        hideOverflowMenu();
    }

    public boolean hasExpandedActionView() {
        return mExpandedMenuPresenter != null && mExpandedMenuPresenter.currentExpandedItem != null;
    }

    public void collapseActionView() {
        if (hasExpandedActionView()) {
            mExpandedMenuPresenter.currentExpandedItem.collapseActionView();
        }
    }

    /** Shows view in place of the title and buttons, or puts them back when view is null. */
    public void showExpandedActionView(View view) {
        if (expandedView != null) {
            removeView(expandedView);
        }
        expandedView = view;
        int others = view == null ? VISIBLE : GONE;
        titles.setVisibility(others);
        if (mMenuView != null) {
            mMenuView.setVisibility(others);
        }
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, indexOfChild(titles), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The menu key asks the menu to refresh, then opens or closes the overflow. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && mMenuView != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                getMenu().changeMenuMode();
                if (!hideOverflowMenu()) {
                    showOverflowMenu();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
