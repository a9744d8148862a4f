package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.obnerex.player.AmbientView;

/**
 * Receives a SurfaceView frame copied by PixelCopy on the ambient worker thread: processes it into
 * the display buffer, or reports the failed copy on the main thread.
 */
public final class CopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final AmbientView view;
    public final Bitmap source;
    public final Bitmap display;
    public final ViewPayload payload;

    public CopyListener(AmbientView view, Bitmap source, Bitmap display, ViewPayload payload) {
        this.view = view;
        this.source = source;
        this.display = display;
        this.payload = payload;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            view.processFrame(source, display, payload);
        } else {
            view.mainHandler.post(() -> view.fail("PixelCopy failed: " + copyResult));
        }
    }
}
