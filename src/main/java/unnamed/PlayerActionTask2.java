package unnamed;

import android.view.View;

import com.obnerex.player.PlayerActivity;

/**
 * The player's delayed hide of the control in the middle of the screen: fades it out over 100 ms
 * and then takes it out of the layout. Posting it again restarts the wait before the hide.
 */
public final class PlayerActionTask2 implements Runnable {
    public final PlayerActivity activity;

    public PlayerActionTask2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View control = this.activity.centerControl;
        if (control == null) {
            return;
        }
        control.animate().cancel();
        control.animate().alpha(0.0f).setDuration(100L).withEndAction(() -> control.setVisibility(View.GONE));
    }
}
