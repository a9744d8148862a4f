// Stand-in for media3's BitmapUtil.decode under the name the code uses.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** Decodes image bytes into a bitmap no larger than asked. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /**
     * The first length bytes of data as a bitmap, sampled down by powers of two until neither side
     * exceeds maxSize (-1: any size). Throws when the bytes are not an image.
     */
    public static Bitmap decode(int length, byte[] data, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize != -1) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, options);
            int largest = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (largest / sample > maxSize) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (bitmap == null) {
            throw new IOException("Could not decode image data");
        }
        return bitmap;
    }
}
