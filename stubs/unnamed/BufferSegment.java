// Stand-in for okio's Segment, which the code uses under this renamed name: one block of a
// SegmentBuffer, holding the unread bytes data[pos..limit).
package unnamed;

/** One block of bytes in a SegmentBuffer's chain. */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    /** The next byte to read. */
    public int pos;
    /** The first byte free for writing. */
    public int limit;
    /** The following segment in the chain, or null. */
    public BufferSegment next;

    /** Unlinks this segment and returns the one that followed it (null when it was the last). */
    public BufferSegment pop() {
        BufferSegment result = this.next;
        this.next = null;
        return result;
    }
}
