// Stand-in for appcompat's ActionBarContextView (androidx.appcompat.widget): the bar an action mode
// shows in place of the action bar: a close button, the mode's title and subtitle (or its custom
// view) and the mode's menu as action buttons and overflow.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionModeBase;
import unnamed.MenuPresenter;

public class ActionBarContextView extends LinearLayout {
    /** The presenter of the mode's menu, set by initForMode. */
    public MenuPresenter o;
    /** The title may be left out when the bar is short of space. */
    public boolean D;
    private final ImageButton closeButton;
    private final LinearLayout titles;
    private final TextView titleView;
    private final TextView subtitleView;
    private View customView;
    private ActionMenuView menuView;

    public ActionBarContextView(Context context) {
        this(context, null);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(56 * density));
        closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackground(null);
        closeButton.setContentDescription(context.getString(android.R.string.cancel));
        addView(closeButton);
        titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setSingleLine(true);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(14);
        subtitleView.setSingleLine(true);
        subtitleView.setVisibility(GONE);
        titles.addView(titleView);
        titles.addView(subtitleView);
        addView(titles, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Shows mode: its close button finishes it and its menu fills the buttons. */
    public void initForMode(ActionModeBase mode) {
        killMode();
        closeButton.setOnClickListener(v -> mode.finish());
        menuView = new ActionMenuView(getContext());
        menuView.setMenu(mode.getMenu());
        o = menuView.mPresenter;
        addView(menuView);
        setVisibility(VISIBLE);
    }

    /** Drops the menu of the mode that ended. */
    public void killMode() {
        if (menuView != null) {
            menuView.hideOverflowMenu();
            removeView(menuView);
            menuView = null;
        }
        o = null;
        removeCustomView();
    }

    private void removeCustomView() {
        if (customView != null) {
            removeView(customView);
            customView = null;
        }
        titles.setVisibility(VISIBLE);
    }

    public void setCustomView(View view) {
        removeCustomView();
        customView = view;
        if (view != null) {
            titles.setVisibility(GONE);
            addView(view, indexOfChild(titles), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    public void setTitleOptional(boolean optional) {
        if (optional != D) {
            requestLayout();
        }
        D = optional;
    }

    /** An optional title is hidden when the bar has too little room for it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        titles.setVisibility(customView != null ? GONE : VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (D && customView == null && titles.getMeasuredWidth() < titleView.getMeasuredWidth()) {
            titles.setVisibility(GONE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
