// Stand-in for smbj's packet buffer (com.hierynomus.protocol.commons.buffer.Buffer as SMBBuffer),
// which the code uses under this renamed name: bytes with a read and a write position.
package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;

/** The bytes of a packet. */
public class PacketBuffer {
    public byte[] data;
    public int readPosition;
    public int writePosition;

    public PacketBuffer(byte[] data) {
        this.data = data;
        this.writePosition = data.length;
    }

    /** The bytes between the read and the write position. */
    public int available() {
        return writePosition - readPosition;
    }

    public byte readByte() throws Buffer.BufferException {
        if (available() < 1) {
            throw new Buffer.BufferException("Underflow");
        }
        return data[readPosition++];
    }

    /** Reads length bytes into target. */
    public void readRawBytes(byte[] target, int length) throws Buffer.BufferException {
        if (available() < length) {
            throw new Buffer.BufferException("Underflow");
        }
        System.arraycopy(data, readPosition, target, 0, length);
        readPosition += length;
    }
}
