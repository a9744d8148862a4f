// Stand-in for media3's ParsableByteArray (androidx.media3.common.util) under this renamed name:
// reads big-endian values from a byte array, moving a position forward.
package unnamed;

/** A big-endian reader over the first limit bytes of an array. */
public final class ParsableBytes {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Reads data from the start, up to limit. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    /** Copies the next length bytes into buffer at offset. */
    public void readBytes(int offset, byte[] buffer, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
