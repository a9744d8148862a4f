/*
 * Adapts an ActionBarContextView into an action mode. Title, subtitle and custom-view calls go to
 * the bar view, while menu preparation, item clicks and teardown go to the host callback. A menu
 * change re-runs preparation through invalidate and then shows the overflow menu. Teardown reaches
 * the host only once, because the finished flag turns later finish calls into no-ops.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase implements MenuCallback {

    public Context context;
    public ActionBarContextView actionBarView;
    public ModeCallbackHost host;
    /**
     * Set by the first finish call, so the host's onDestroy runs at most once.
     */
    public boolean finished;
    public MenuModel menuBuilder;
    /**
     * Held weakly so this mode does not keep a custom view alive; getCustomView returns null if
     * the view was never set, was set to null, or has been collected.
     */
    public WeakReference customViewRef;

    @Override
    public final void onModeChange(MenuModel menu) {
        invalidate();
        // The bar view may hold no presenter; the overflow is shown only when one exists, after
        // the host has re-prepared the menu.
        MenuPresenter presenter = this.actionBarView.o;
        if (presenter != null) {
            presenter.showOverflow();
        }
    }

    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.host.onDestroy(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuModel getMenu() {
        return this.menuBuilder;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call builds a new inflater from the bar view's context rather than from the stored
        // context field.
        return new CompatMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.host.onPrepare(this, this.menuBuilder);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.D;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitleRes(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final boolean onItemSelected(MenuModel menu, MenuItem menuItem) {
        // The host's target must be a ModeCallback, or this cast fails.
        return ((ModeCallback) this.host.target).onItemClicked(this, menuItem);
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleRes(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        this.titleOptionalHint = z;
        this.actionBarView.setTitleOptional(z);
    }
}
