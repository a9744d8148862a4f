// Stand-in for smbj's SMB2PacketData, used under this renamed name: reads the SMB2 header of a
// received packet.
package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.smb.SMBBuffer;

/** An SMB2 packet: its header fields and the buffer positioned at the body. */
public class SmbPacketData implements SmbPacket {
    public final SMBBuffer buffer;
    public final int creditCharge;
    public final long status;
    public final int command;
    public final int creditResponse;
    public final long flags;
    public final long nextCommandOffset;
    public final long messageId;
    public final long sessionId;

    public SmbPacketData(byte[] bytes) throws Buffer.BufferException {
        buffer = new SMBBuffer(bytes);
        buffer.skip(4); // protocol id 0xFE 'S' 'M' 'B'
        buffer.skip(2); // structure size, always 64
        creditCharge = buffer.readUInt16();
        status = buffer.readUInt32();
        command = buffer.readUInt16();
        creditResponse = buffer.readUInt16();
        flags = buffer.readUInt32();
        nextCommandOffset = buffer.readUInt32();
        messageId = buffer.readLong();
        buffer.skip(4); // async id high / reserved
        buffer.skip(4); // tree id / async id low
        sessionId = buffer.readLong();
        buffer.skip(16); // signature
    }
}
