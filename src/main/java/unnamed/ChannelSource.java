/*
 * Declares a readable byte channel that also exposes its DataBuffer, requests a byte count, reads
 * strings or a UTF-8 line, selects options, peeks, and opens an InputStream.
 */
package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ChannelSource extends StreamOwner, ReadableByteChannel {
    public abstract DataBuffer buffer();

    boolean request(long byteCount);

    String readString(Charset charset);

    String readUtf8Line();

    int select(SelectOptions options);

    Allocator peek();

    InputStream inputStream();
}
