// Stand-in for glide's ByteBufferGifDecoder, which the code uses under this renamed name. It
// decodes the first frame with BitmapFactory, sampled down to the requested size.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

/** Decodes GIF data into a bitmap resource. */
public class GifBufferDecoder {
    /** The first frame, sampled by a power of two to about width x height; null if not decodable. */
    public Resource decode(ByteBuffer data, int width, int height, Options options) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        int sample = 1;
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        decode.inSampleSize = sample;
        final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
        if (bitmap == null) {
            return null;
        }
        return new Resource() {
            @Override
            public Object get() {
                return bitmap;
            }

            @Override
            public int getSize() {
                return bitmap.getAllocationByteCount();
            }

            @Override
            public void recycle() {
                bitmap.recycle();
            }
        };
    }
}
