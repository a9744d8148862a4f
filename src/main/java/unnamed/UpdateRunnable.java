package unnamed;

import android.os.SystemClock;

import com.obnerex.player.AmbientView;

/**
 * The ambient glow's frame tick (mode 2), posted on the main thread: starts the next capture once
 * the level's frame interval has passed since the last one, and none while a capture is running
 * (its result posts the next tick).
 */
public final class UpdateRunnable implements Runnable {
    public final Object target;
    public final byte mode;

    public UpdateRunnable(Object target, byte mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                AmbientView view = (AmbientView) target;
                if (!view.shouldCapture() || view.capturing) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                long wait = view.lastCaptureTime + view.getFrameInterval() - now;
                if (wait > 0) {
                    view.mainHandler.postDelayed(this, wait);
                    return;
                }
                view.lastCaptureTime = now;
                // The glow only shows in a margin around the video; without one there is nothing to
                // capture, so look again after one interval.
                if (!view.isVideoOffsetFromView()) {
                    view.mainHandler.postDelayed(this, view.getFrameInterval());
                    return;
                }
                view.frameIndex++;
                view.captureFrame();
                if (!view.capturing && view.shouldCapture()) {
                    view.mainHandler.postDelayed(this, view.getFrameInterval());
                }
            }
        }
    }
}
