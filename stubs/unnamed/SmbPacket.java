// Stand-in for smbj's PacketData, used under this renamed name.
package unnamed;

/** A received packet. */
public interface SmbPacket {
}
