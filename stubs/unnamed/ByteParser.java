// Stand-in for media3's ParsableByteArray (androidx.media3.common.util.ParsableByteArray) in the
// form AppHelper calls it under this renamed name: big-endian reads from a reusable array.
package unnamed;

/** Bytes in {@code data}, read big-endian from {@code position} up to {@code limit}. */
public final class ByteParser {
    public byte[] data;
    public int position;
    public int limit;

    public ByteParser(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    /** Rewinds to 0 with a limit of {@code size}, growing the array if needed. */
    public void reserve(int size) {
        if (data.length < size) {
            data = new byte[size];
        }
        position = 0;
        limit = size;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int readInt() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    public long readLong() {
        long high = readUnsignedInt();
        return high << 32 | readUnsignedInt();
    }
}
