// Stand-in for dcerpc's PacketOutput (little-endian NDR writer), used under this renamed name;
// the library's writer does the work.
package unnamed;

import java.io.OutputStream;

/** Writes bytes, shorts and ints in little-endian order. */
public class PacketOutput extends com.rapid7.client.dcerpc.io.PacketOutput {
    public PacketOutput(OutputStream out) {
        super(out);
    }
}
