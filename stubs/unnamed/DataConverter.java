// Stand-in for glide's ByteArrayLoader.Converter and DataUrlLoader.DataDecoder, which the code
// passes under this renamed name: turns raw bytes into the data class a decoder takes.
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

/** Wraps bytes as a ByteBuffer (kind 0) or an InputStream (any other kind). */
public final class DataConverter {
    public final byte kind;

    public DataConverter(byte kind) {
        this.kind = kind;
    }

    public Object convert(byte[] data) {
        return kind == 0 ? ByteBuffer.wrap(data) : new ByteArrayInputStream(data);
    }

    public void close(Object data) {
        if (data instanceof java.io.Closeable) {
            try {
                ((java.io.Closeable) data).close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
