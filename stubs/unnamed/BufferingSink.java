// Stand-in for okio's BufferedSink, which the code uses under this renamed name: a sink whose
// bytes gather in its buffer until they are emitted.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Gathers written bytes in buffer; emitTo hands them to a stream. */
public final class BufferingSink {
    public final SegmentBuffer buffer = new DataBuffer();

    /** Writes every buffered byte to out and empties the buffer. */
    public void emitTo(OutputStream out) throws IOException {
        byte[] chunk = new byte[BufferSegment.SIZE];
        int n;
        while ((n = buffer.read(chunk, 0, chunk.length)) > 0) {
            out.write(chunk, 0, n);
        }
        out.flush();
    }
}
