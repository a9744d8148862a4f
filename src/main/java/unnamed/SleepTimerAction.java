package unnamed;

import com.obnerex.player.PlayerActivity;

/** What the sleep timer dialog sets: a number of minutes, 0 for off, or -1 for the end of the item. */
public final class SleepTimerAction {
    public final PlayerActivity activity;

    public SleepTimerAction(PlayerActivity activity) {
        this.activity = activity;
    }

    public void select(int minutes) {
        activity.setSleepTimer(Math.max(0, minutes), minutes < 0);
    }
}
