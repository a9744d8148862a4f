// Stand-in for dcerpc's reader of a received packet (the PacketInput a response is unmarshalled
// from), used under this name by the share enumeration.
package unnamed;

import java.io.InputStream;

/** Holds the little-endian reader over a received packet. */
public class NdrReader {
    public final PacketInput input;

    public NdrReader(InputStream in) {
        this.input = new PacketInput(in);
    }
}
