package unnamed;

import android.view.View;

/** The sleep timer's step buttons: kind 0 takes STEP minutes off the pending time, kind 1 adds them. */
public final class TimerClickListener implements View.OnClickListener {
    /** Minutes one press changes the pending time by, and the most it can reach. */
    public static final int STEP = 5;
    public static final int MAX_MINUTES = 99;

    public final int[] pending;
    public final SleepTimerState state;
    public final byte kind;

    public TimerClickListener(int[] pending, SleepTimerState state, byte kind) {
        this.pending = pending;
        this.state = state;
        this.kind = kind;
    }

    /** Moves pending by one step down (false) or up (true) and shows it. */
    public static void step(int[] pending, SleepTimerState state, boolean up) {
        pending[0] = up ? Math.min(MAX_MINUTES, pending[0] + STEP) : Math.max(0, pending[0] - STEP);
        state.run();
    }

    @Override
    public void onClick(View v) {
        step(pending, state, kind == 1);
    }
}
