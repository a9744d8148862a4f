// Stand-in for appcompat's ActionModeCallbackWrapper (AppCompatDelegateImpl): holds the action
// mode's callback in target and passes the mode's calls to it; when the mode ends it takes the
// context bar away.
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

public class ModeCallbackHost {
    /** The ModeCallback of the mode. */
    public final Object target;
    /** The bar showing the mode, hidden when it ends; may be null. */
    public final ActionBarContextView bar;

    public ModeCallbackHost(ModeCallback target, ActionBarContextView bar) {
        this.target = target;
        this.bar = bar;
    }

    public boolean onCreate(ActionModeBase mode, MenuModel menu) {
        return ((ModeCallback) target).onCreateMode(mode, menu);
    }

    public boolean onPrepare(ActionModeBase mode, MenuModel menu) {
        return ((ModeCallback) target).onPrepareMode(mode, menu);
    }

    public void onDestroy(ActionModeBase mode) {
        ((ModeCallback) target).onDestroyMode(mode);
        if (bar != null) {
            bar.killMode();
            bar.setVisibility(View.GONE);
        }
    }
}
