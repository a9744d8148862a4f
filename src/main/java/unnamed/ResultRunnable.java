package unnamed;

import android.graphics.Bitmap;

import com.obnerex.player.AmbientView;

/**
 * Hands a processed ambient frame back to the main thread: shows it (the shown bitmap becomes the
 * next back buffer), keeps a running average of the processing time, drops a quality level when
 * processing takes more than half the frame interval, and posts the next tick.
 */
public final class ResultRunnable implements Runnable {
    public final AmbientView view;
    public final ViewPayload payload;
    public final Bitmap display;
    public final long elapsed;

    public ResultRunnable(AmbientView view, ViewPayload payload, Bitmap display, long elapsed) {
        this.view = view;
        this.payload = payload;
        this.display = display;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        AmbientView v = view;
        v.capturing = false;
        if (v.workHandler == null) {
            return;
        }
        // A frame made for an effect mode no longer in use is dropped.
        if (payload.mode == v.playbackState) {
            Bitmap shown = v.frameBitmap;
            v.frameBitmap = display;
            if (shown != null && shown != display) {
                v.backBuffer = shown;
            }
            v.invalidate();
        }
        FrameState s = v.renderState;
        s.averageMillis = s.averageMillis < 0 ? elapsed : s.averageMillis * 0.8f + elapsed * 0.2f;
        s.sampleCount++;
        if (s.sampleCount >= 10 && s.averageMillis > v.getFrameInterval() / 2f) {
            v.degrade("frame took " + Math.round(s.averageMillis) + " ms");
        }
        if (v.shouldCapture()) {
            v.mainHandler.removeCallbacks(v.updateTask);
            v.mainHandler.post(v.updateTask);
        }
    }
}
