// Stand-in for okio's RealBufferedSource where the code names it under this second renamed name
// (Okio.buffer(source)).
package unnamed;

/** A buffered source over another source. */
public final class BufferedStream extends Allocator {
    public BufferedStream(StreamOwner source) {
        super(source);
    }
}
