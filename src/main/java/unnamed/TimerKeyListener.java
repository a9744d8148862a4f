/*
 * Key presses in the sleep timer dialog map onto the same steps the buttons make, through
 * TimerClickListener.step, which keeps the pending minutes within 0 to 99 and refreshes the
 * display.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Kind 0: the sleep timer dialog's keys; minus and plus (and the media rewind and fast forward keys) step the pending time. */
public final class TimerKeyListener implements DialogInterface.OnKeyListener {
    public final int[] pending;
    public final SleepTimerState state;
    public final byte kind;

    public TimerKeyListener(int[] pending, SleepTimerState state, byte kind) {
        this.pending = pending;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean down = keyCode == KeyEvent.KEYCODE_MINUS || keyCode == KeyEvent.KEYCODE_NUMPAD_SUBTRACT
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
        boolean up = keyCode == KeyEvent.KEYCODE_PLUS || keyCode == KeyEvent.KEYCODE_NUMPAD_ADD
                || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        // Returning false lets the dialog handle every other key itself.
        if (!down && !up) {
            return false;
        }
        // Matching keys are consumed on both down and up, but only down steps; a held key's
        // repeats are down events too, so holding keeps stepping.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            TimerClickListener.step(pending, state, up);
        }
        return true;
    }
}
