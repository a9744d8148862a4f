package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A step button of the subtitle sync panel: a click moves the offset one step in direction (-1
 * earlier, 1 later); holding the button repeats the step (ActionRunnable kind 25) until it is
 * released.
 */
public final class StepClickListener implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public final SubtitleSyncPanel panel;
    public final View button;
    public final int direction;
    /** The repeating step while the button is held, else null. */
    public final Runnable[] repeat = new Runnable[1];

    public StepClickListener(SubtitleSyncPanel panel, View button, int direction) {
        this.panel = panel;
        this.button = button;
        this.direction = direction;
        button.setOnClickListener(this);
        button.setOnLongClickListener(this);
        button.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        panel.repeatView = button;
        panel.repeatDirection = direction;
        panel.step();
    }

    @Override
    public boolean onLongClick(View view) {
        panel.repeatView = button;
        panel.repeatDirection = direction;
        repeat[0] = new ActionRunnable(panel, repeat, (byte) 25);
        repeat[0].run();
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && repeat[0] != null) {
            button.removeCallbacks(repeat[0]);
            repeat[0] = null;
        }
        return false;
    }
}
