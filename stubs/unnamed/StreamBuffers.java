// Stand-in for glide's ByteBufferUtil.fromStream, which the code calls under this renamed name.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Stream to buffer copies. */
public final class StreamBuffers {
    private StreamBuffers() {
    }

    /** The whole rest of the stream, in a buffer over an array (Robolectric's image decoder reads only such). */
    public static ByteBuffer fromStream(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
        byte[] chunk = new byte[16384];
        int n;
        while ((n = input.read(chunk)) >= 0) {
            out.write(chunk, 0, n);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }
}
