// Stand-in for okhttp's ResponseBody, which the code uses and extends under this renamed name.
package unnamed;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

/** The body of a response, read once through source(). */
public abstract class ResponseBody implements Closeable {
    /** The Content-Type, or null. */
    public abstract HttpClientHolder contentType();

    /** The length in bytes, or -1 when unknown. */
    public abstract long contentLength();

    public abstract ChannelSource source();

    /** The whole body as text, in the charset of its Content-Type (UTF-8 when none); closes it. */
    public final String string() {
        HttpClientHolder type = contentType();
        try {
            return source().readString(type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8));
        } finally {
            close();
        }
    }

    /** The whole body; closes it. */
    public final byte[] bytes() {
        try {
            ChannelSource source = source();
            source.request(Long.MAX_VALUE);
            return source.buffer().readByteArray();
        } finally {
            close();
        }
    }

    @Override
    public void close() {
        source().close();
    }
}
