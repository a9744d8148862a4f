// Stand-in for okio's ForwardingSource, which the code extends under this renamed name: a source
// that hands every call to another one.
package unnamed;

import java.io.IOException;

/** A source that forwards reads and close to its delegate. */
public class ForwardingStream implements StreamOwner {
    public final StreamOwner delegate;

    public ForwardingStream(StreamOwner delegate) {
        this.delegate = delegate;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
