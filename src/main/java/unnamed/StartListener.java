package unnamed;

import android.app.Dialog;
import android.view.View;

/** Kind 1: the sleep timer's start button; starts the timer for the minutes set and closes the dialog. */
public final class StartListener implements View.OnClickListener {
    public final SleepTimerAction timerAction;
    public final int[] pending;
    public final Dialog dialog;
    public final byte kind;

    public StartListener(SleepTimerAction timerAction, int[] pending, Dialog dialog, byte kind) {
        this.timerAction = timerAction;
        this.pending = pending;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (pending[0] > 0) {
            timerAction.select(pending[0]);
        }
        dialog.dismiss();
    }
}
