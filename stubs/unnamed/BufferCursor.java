// Stand-in for okio's Buffer.UnsafeCursor as MediaUtils.xorStream walks it under this renamed
// name: a view of the buffer's bytes one segment at a time (a ByteSink is one segment).
package unnamed;

/** A cursor over the segments of a ByteSink. */
public final class BufferCursor {
    public ByteSink buffer;
    /** The bytes of the current segment, or null when not on one. */
    public byte[] data;
    /** The offset in the buffer of data[start], or -1 before the first seek. */
    public long offset = -1L;
    public int start = -1;
    public int end = -1;

    public BufferCursor(ByteSink buffer) {
        this.buffer = buffer;
    }

    /**
     * Moves to the segment holding offset and returns the readable bytes from it; at -1 or at
     * the end of the buffer it leaves no segment and returns -1.
     */
    public long seek(long offset) {
        if (offset < -1 || offset > buffer.size) {
            throw new ArrayIndexOutOfBoundsException("offset=" + offset + " > size=" + buffer.size);
        }
        this.offset = offset;
        if (offset == -1 || offset == buffer.size) {
            data = null;
            start = -1;
            end = -1;
            return -1L;
        }
        data = buffer.data;
        start = (int) offset;
        end = (int) buffer.size;
        return end - start;
    }
}
