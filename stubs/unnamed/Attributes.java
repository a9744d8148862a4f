// Stand-in for smbj's SMB2Error (com.hierynomus.mssmb2.SMB2Error), which the code reads under this
// renamed name: the error contexts of an SMB2 error response.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The body of an SMB2 error response. */
public final class Attributes {
    public final List<Attribute> items = new ArrayList<>();
}
