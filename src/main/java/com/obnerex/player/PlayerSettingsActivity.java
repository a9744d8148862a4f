package com.obnerex.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/** Settings activity launched from the player. Closes without a transition and,
 *  once its enter animation completes, dismisses the player's dialog and covers
 *  the player window with a black foreground. */
public class PlayerSettingsActivity extends SettingsActivity {

    @Override
    public final void finish() {
        super.finish();
        // Close without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // The static reference can be null, so it is checked before use.
        PlayerActivity player = PlayerActivity.instance;
        if (player != null) {
            // Clearing the field means a later callback skips this block and only resets the
            // foreground.
            if (player.dialog != null) {
                // Runs before the dialog is dismissed and the field cleared.
                player.onSettingsDismissed();
                player.dialog.dismiss();
                player.dialog = null;
            }
            PlayerActivity.instance.getWindow().getDecorView().setForeground(new ColorDrawable(Color.BLACK));
        }
    }
}
