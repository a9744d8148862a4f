// Stand-in for reading one DCE/RPC response fragment from dcerpc's SMB transport (its read of the
// named pipe), under the name the code uses.
package unnamed;

import java.io.IOException;

/** Reads response fragments. */
public interface FragmentSource {
    byte[] read() throws IOException;
}
