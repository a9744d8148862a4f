package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** On a cue row of the subtitle sync panel, left and right step the offset earlier and later. */
public final class RowKeyListener implements View.OnKeyListener {
    public final SubtitleSyncPanel panel;

    public RowKeyListener(SubtitleSyncPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            panel.repeatDirection = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1;
            panel.step();
        }
        return true;
    }
}
