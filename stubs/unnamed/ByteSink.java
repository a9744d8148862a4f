// Stand-in for okio's Buffer as the trie builder (MediaUtils.buildTrie) and the XOR cursor
// (BufferCursor) use it under this renamed name: a growing byte buffer. writeByte writes an
// entry of the trie, a 4-byte big-endian int (okio's writeInt), which is why callers count
// entries as size / 4.
package unnamed;

import java.util.Arrays;

/** A growing in-memory byte buffer. */
public final class ByteSink {
    public byte[] data = new byte[64];
    public long size;

    /** Appends value as four bytes, most significant first. */
    public ByteSink writeByte(int value) {
        ensure(4);
        int at = (int) size;
        data[at] = (byte) (value >>> 24);
        data[at + 1] = (byte) (value >>> 16);
        data[at + 2] = (byte) (value >>> 8);
        data[at + 3] = (byte) value;
        size += 4;
        return this;
    }

    /** Moves all bytes of source to the end of this buffer, leaving source empty. */
    public void writeAll(ByteSink source) {
        int count = (int) source.size;
        ensure(count);
        System.arraycopy(source.data, 0, data, (int) size, count);
        size += count;
        source.size = 0;
    }

    private void ensure(int more) {
        if (size + more > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, (int) size + more));
        }
    }
}
