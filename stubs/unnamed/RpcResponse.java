// Stand-in for dcerpc's response PDU (com.rapid7.client.dcerpc.messages.Response), used under this
// renamed name: one fragment of a DCE/RPC response, fault or reject.
package unnamed;

import java.io.IOException;
import java.util.EnumSet;

/** A received DCE/RPC packet: its type, flags and stub. */
public class RpcResponse {
    public PacketType packetType;
    public EnumSet<Flags> flags;
    public byte[] stub;

    /** Reads the header and the stub; a fault's stub starts with its status code. */
    public void unmarshal(NdrReader reader) throws IOException {
        PacketInput in = reader.input;
        in.readUnsignedByte();
        in.readUnsignedByte();
        int type = in.readUnsignedByte();
        packetType = null;
        for (PacketType t : PacketType.values()) {
            if (t.value == type) {
                packetType = t;
            }
        }
        int flagBits = in.readUnsignedByte();
        flags = EnumSet.noneOf(Flags.class);
        for (Flags flag : Flags.values()) {
            if ((flagBits & flag.bit) != 0) {
                flags.add(flag);
            }
        }
        in.readInt();
        int fragLength = in.readUnsignedShort();
        int authLength = in.readUnsignedShort();
        in.readInt();
        int bodyLength = fragLength - 16;
        if (packetType == PacketType.RESPONSE || packetType == PacketType.FAULT) {
            // Allocation hint, context id, cancel count and a reserved byte.
            in.readInt();
            in.readUnsignedShort();
            in.readUnsignedByte();
            in.readUnsignedByte();
            bodyLength -= 8;
        }
        if (authLength > 0) {
            bodyLength -= 8 + authLength;
        }
        stub = new byte[Math.max(0, bodyLength)];
        in.readFully(stub);
    }
}
