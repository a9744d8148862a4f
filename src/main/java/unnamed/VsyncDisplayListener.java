/*
 * Base for a display listener that holds frame and vsync times alongside a Choreographer and a
 * DisplayManager. Subclasses decide how frame callbacks are posted and removed and handle display
 * changes; added and removed displays are ignored.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

import androidx.media3.common.C;

public abstract class VsyncDisplayListener implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    /**
     * Both times start as C.TIME_UNSET; volatile makes a write on one thread visible to readers on
     * another.
     */
    public volatile long frameTimeNanos;
    public volatile long vsyncTimeNanos;

    public VsyncDisplayListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        this.frameTimeNanos = C.TIME_UNSET;
        this.vsyncTimeNanos = C.TIME_UNSET;
    }

    public abstract void postFrameCallback();

    public abstract void removeFrameCallback();

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }
}
