// Stand-in for smbj's Endian (com.hierynomus.protocol.commons.buffer.Endian), which the code
// reads through a buffer under this renamed name: SMB2 numbers are little-endian.
package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;

/** Reads numbers from a buffer in one byte order. */
public class PacketReader {
    /** Little-endian, the order of SMB2. */
    public static final PacketReader LITTLE = new PacketReader();

    /** An unsigned 32-bit number. */
    public long readInt(BufferReader buffer) throws Buffer.BufferException {
        byte[] bytes = buffer.readBytes(4);
        return (bytes[0] & 0xFFL) | (bytes[1] & 0xFFL) << 8 | (bytes[2] & 0xFFL) << 16 | (bytes[3] & 0xFFL) << 24;
    }
}
