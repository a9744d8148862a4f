// Stand-in for okio's SegmentPool, which the code calls under this renamed name: keeps emptied
// segments for reuse by later writes.
package unnamed;

import java.util.ArrayDeque;

/** A small pool of emptied segments. */
public final class SegmentRecycler {
    private static final int MAX = 8;
    private static final ArrayDeque<BufferSegment> pool = new ArrayDeque<>();

    private SegmentRecycler() {
    }

    /** Returns a segment to the pool; it is emptied first. */
    public static void recycle(BufferSegment segment) {
        segment.pos = 0;
        segment.limit = 0;
        segment.next = null;
        synchronized (pool) {
            if (pool.size() < MAX) {
                pool.push(segment);
            }
        }
    }

    /** An empty segment, from the pool when one is kept. */
    public static BufferSegment take() {
        synchronized (pool) {
            BufferSegment segment = pool.poll();
            return segment != null ? segment : new BufferSegment();
        }
    }
}
