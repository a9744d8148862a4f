package unnamed;

import android.view.View;

/**
 * A step posted to run after layout. Modes 1 (the ambient dialog's mode row) and 21 (the focused
 * button of a message dialog) give the view focus once it can take it. Mode 2 captures the paused
 * video's frame once for the ambient glow.
 */
public final class LayoutRunnable implements Runnable {
    public final Object target;
    public final byte mode;

    public LayoutRunnable(Object target, byte mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 2:
                ((com.obnerex.player.AmbientView) target).captureFrame();
                return;
            default:
                ((View) target).requestFocus();
        }
    }
}
