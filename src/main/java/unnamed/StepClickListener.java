package unnamed;

import android.view.View;

/**
 * A step button of the subtitle sync panel: a click moves the offset one step in direction (-1
 * earlier, 1 later).
 */
public final class StepClickListener implements View.OnClickListener {
    public final SubtitleSyncPanel panel;
    public final View button;
    public final int direction;

    public StepClickListener(SubtitleSyncPanel panel, View button, int direction) {
        this.panel = panel;
        this.button = button;
        this.direction = direction;
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        panel.repeatView = button;
        panel.repeatDirection = direction;
        panel.step();
    }
}
