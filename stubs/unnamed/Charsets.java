// Stand-in for smbj's charset constants, which the code reads under this renamed name: SMB2 paths
// travel in UTF-16LE.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Character sets of the SMB protocol. */
public final class Charsets {
    /** The encoding of SMB2 path names. */
    public static final Charset PATH = StandardCharsets.UTF_16LE;

    private Charsets() {
    }
}
