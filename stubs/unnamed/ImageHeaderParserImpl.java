// Stand-in for glide's ExifInterfaceImageHeaderParser, which MediaUtils.buildGlideRegistry
// registers under this renamed name on API 27 and later: it knows no image types and reads the
// orientation with the platform's ExifInterface.
package unnamed;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads EXIF orientation; leaves type detection to the other parsers. */
public final class ImageHeaderParserImpl implements ImageHeaderParser {
    @Override
    public ImageType getType(InputStream is) {
        return ImageType.UNKNOWN;
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    /** The EXIF orientation, or UNKNOWN_ORIENTATION when the image has none. */
    @Override
    public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        int orientation = new ExifInterface(is).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        return orientation == ExifInterface.ORIENTATION_UNDEFINED ? UNKNOWN_ORIENTATION : orientation;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }
}
