// Stand-in for okio's Source, which the code uses under this renamed name: a stream of bytes read
// into a SegmentBuffer.
package unnamed;

import java.io.IOException;

/** A source of bytes. */
public interface StreamOwner {
    /** Reads up to byteCount bytes to the tail of sink; returns how many, or -1 at the end. */
    long read(SegmentBuffer sink, long byteCount) throws IOException;

    void close();
}
