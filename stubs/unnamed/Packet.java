// Stand-in for smbj's received packet type (com.hierynomus.protocol.PacketData), which the code's
// packet factories (PacketReader2) hand out under this renamed name.
package unnamed;

/** A packet read from the wire. */
public interface Packet {
}
