// Stand-in for glide's BitmapResource, which the code creates under this renamed name: a decoded
// bitmap that goes back to its pool when recycled.
package unnamed;

import android.graphics.Bitmap;

/** A decoded bitmap. */
public final class BitmapResult implements DecodedResource {
    public final CornerTreatment pool;
    public final Bitmap bitmap;

    public BitmapResult(CornerTreatment pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        pool.put(bitmap);
    }
}
