/*
 * Keeps the bitmap delivered by an image load and, once it arrives, posts itself to the handler as
 * message 1 at deliveryTime; a cleared load drops the reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapTarget extends ImageTarget {
    public final Handler handler;
    public final int width;
    public final long deliveryTime;
    public Bitmap bitmap;

    public BitmapTarget(Handler handler, int width, long deliveryTime) {
        this.handler = handler;
        this.width = width;
        this.deliveryTime = deliveryTime;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        bitmap = null;
    }

    @Override
    public final void onResourceReady(Object resource) {
        bitmap = (Bitmap) resource;
        // deliveryTime is an absolute uptimeMillis timestamp, which sendMessageAtTime expects.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), deliveryTime);
    }
}
