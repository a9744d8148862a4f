// Stand-in for dcerpc's PacketInput (little-endian NDR reader), used under this renamed name;
// the library's reader does the work.
package unnamed;

import java.io.InputStream;

/** Reads bytes, shorts and ints in little-endian order. */
public class PacketInput extends com.rapid7.client.dcerpc.io.PacketInput {
    public PacketInput(InputStream in) {
        super(in);
    }
}
