// Stand-in for glide's DefaultImageHeaderParser as MediaUtils.buildGlideRegistry registers it
// under this renamed name; it hands every question to the real glide parser.
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads image type and EXIF orientation from the first bytes of an image. */
public final class RequestListenerHolder implements ImageHeaderParser {
    private final DefaultImageHeaderParser parser = new DefaultImageHeaderParser();

    @Override
    public ImageType getType(InputStream is) throws IOException {
        return parser.getType(is);
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) throws IOException {
        return parser.getType(byteBuffer);
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        return parser.getOrientation(is, byteArrayPool);
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        return parser.getOrientation(byteBuffer, byteArrayPool);
    }
}
