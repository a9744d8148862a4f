// Stand-in for okio's InputStreamSource (Okio.source(InputStream)), under a name of its own: a
// source reading from a java.io.InputStream.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads a stream in segment-sized chunks. */
public final class InputStreamSource implements StreamOwner {
    public final InputStream input;

    public InputStreamSource(InputStream input) {
        this.input = input;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) throws IOException {
        byte[] chunk = new byte[(int) Math.min(byteCount, BufferSegment.SIZE)];
        int n = input.read(chunk);
        if (n == -1) {
            return -1;
        }
        sink.write(chunk, 0, n);
        return n;
    }

    @Override
    public void close() {
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }
}
