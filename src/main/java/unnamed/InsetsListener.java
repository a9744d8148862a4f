/*
 * Forwards each window-insets change to the player activity together with the insets type this
 * listener was built for, and returns the insets unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.obnerex.player.PlayerActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final PlayerActivity activity;
    public final int insetsType;

    public InsetsListener(PlayerActivity playerActivity, int type) {
        activity = playerActivity;
        insetsType = type;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        activity.applyInsets(this.insetsType, windowInsets);
        return windowInsets;
    }
}
