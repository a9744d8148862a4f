/*
 * Decodes a fixed-layout response from a BufferReader, reading every field in order but keeping
 * only the capability flags and a GUID; the other fields are read only to move the position
 * forward.
 */
package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer.BufferException;

import java.util.EnumSet;

public final class NegotiateResponse extends FileEntry {
    public EnumSet capabilities;
    public Guid guid;

    @Override
    public final void readFrom(BufferReader buffer) throws BufferException {
        buffer.readShort();
        buffer.readByte();
        buffer.readByte();
        PacketReader packetReader = buffer.reader;
        ParsedHeader newInstance = (ParsedHeader) MediaTypes.findByValue(packetReader.readInt(buffer), ParsedHeader.class, null);
        BufferFields.readField(buffer);
        BufferFields.readField(buffer);
        BufferFields.readField(buffer);
        BufferFields.readField(buffer);
        buffer.readBytes(8);
        buffer.readBytes(8);
        // The 32-bit value read here becomes an EnumSet of Capability flags.
        this.capabilities = MediaTypes.toEnumSet(packetReader.readInt(buffer), Capability.class);
        buffer.skip(4);
        byte[] bArr = new byte[8];
        buffer.readBytesInto(bArr, 8);
        byte[] bArr2 = new byte[8];
        buffer.readBytesInto(bArr2, 8);
        // The GUID is built from two consecutive 8-byte halves, taken in read order.
        this.guid = new Guid(bArr, bArr2);
        packetReader.readInt(buffer);
        packetReader.readInt(buffer);
    }
}
