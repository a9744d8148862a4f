// Stand-in for smbj's Buffer (com.hierynomus.protocol.commons.buffer.Buffer), which the code
// extends under this renamed name: a byte array with a read position and a write position.
package unnamed;

import java.util.Arrays;

/** A growable byte buffer. */
public class BufferReader implements DigestOutput {
    public byte[] array = new byte[256];
    /** The read position. */
    public int rpos;
    /** The write position. */
    public int wpos;
    /** The byte order numbers are read in. */
    public PacketReader reader = PacketReader.LITTLE;

    /** The number of bytes between the read and the write position. */
    public int available() {
        return wpos - rpos;
    }

    /** Appends the available bytes of another buffer. */
    public void feed(BufferReader buf) {
        writeBytes(Arrays.copyOfRange(buf.array, buf.rpos, buf.wpos), buf.available());
    }

    public void writeByte(byte value) {
        ensure(1);
        array[wpos++] = value;
    }

    /** Appends the first length bytes of data. */
    public DigestOutput writeBytes(byte[] data, int length) {
        ensure(length);
        System.arraycopy(data, 0, array, wpos, length);
        wpos += length;
        return this;
    }

    public byte readByte() throws com.hierynomus.protocol.commons.buffer.Buffer.BufferException {
        return readBytes(1)[0];
    }

    /** An unsigned 16-bit number in the buffer's byte order (little-endian). */
    public int readShort() throws com.hierynomus.protocol.commons.buffer.Buffer.BufferException {
        byte[] bytes = readBytes(2);
        return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8;
    }

    /** The next length bytes; fewer available is an underflow. */
    public byte[] readBytes(int length) throws com.hierynomus.protocol.commons.buffer.Buffer.BufferException {
        byte[] bytes = new byte[length];
        readBytesInto(bytes, length);
        return bytes;
    }

    /** Reads length bytes into the start of target. */
    public void readBytesInto(byte[] target, int length) throws com.hierynomus.protocol.commons.buffer.Buffer.BufferException {
        if (available() < length) {
            throw new com.hierynomus.protocol.commons.buffer.Buffer.BufferException("Underflow");
        }
        System.arraycopy(array, rpos, target, 0, length);
        rpos += length;
    }

    public void skip(int length) throws com.hierynomus.protocol.commons.buffer.Buffer.BufferException {
        if (available() < length) {
            throw new com.hierynomus.protocol.commons.buffer.Buffer.BufferException("Underflow");
        }
        rpos += length;
    }

    private void ensure(int count) {
        if (wpos + count > array.length) {
            array = Arrays.copyOf(array, Math.max(array.length * 2, wpos + count));
        }
    }
}
