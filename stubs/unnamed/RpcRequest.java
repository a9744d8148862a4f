// Stand-in for dcerpc's request PDU (com.rapid7.client.dcerpc.messages.Request), used under this
// renamed name: a connection-oriented DCE/RPC request carrying an operation's stub.
package unnamed;

import java.io.IOException;
import java.util.EnumSet;

/** A DCE/RPC request packet. */
public class RpcRequest {
    public PacketType packetType;
    public int callId;
    public EnumSet<Flags> flags;
    public short opNum;
    public byte[] stub;

    /** Writes the 16-byte header, the request fields and the stub, all little-endian. */
    public void marshal(MultiTypeDelegate out) throws IOException {
        int flagBits = 0;
        for (Flags flag : flags) {
            flagBits |= flag.bit;
        }
        out.writeByte(5);
        out.writeByte(0);
        out.writeByte(packetType.value);
        out.writeByte(flagBits);
        // Data representation: little-endian integers, ASCII, IEEE floats.
        out.writeInt(0x10);
        out.writeShort(24 + stub.length);
        out.writeShort(0);
        out.writeInt(callId);
        out.writeInt(stub.length);
        out.writeShort(0);
        out.writeShort(opNum);
        for (byte b : stub) {
            out.writeByte(b);
        }
    }
}
