// Stand-in for dcerpc's PDUType (DCE/RPC packet types), used under this renamed name.
package unnamed;

/** DCE/RPC connection-oriented PDU types and their wire values. */
public enum PacketType {
    REQUEST(0),
    PING(1),
    RESPONSE(2),
    FAULT(3),
    WORKING(4),
    NOCALL(5),
    REJECT(6),
    ACK(7),
    CL_CANCEL(8),
    FACK(9),
    CANCEL_ACK(10),
    BIND(11),
    BIND_ACK(12),
    BIND_NAK(13),
    ALTER_CONTEXT(14),
    ALTER_CONTEXT_RESP(15),
    SHUTDOWN(17),
    CO_CANCEL(18),
    ORPHANED(19);

    public final int value;

    PacketType(int value) {
        this.value = value;
    }

    /** The type with this wire value, or null. */
    public static PacketType of(int value) {
        for (PacketType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
