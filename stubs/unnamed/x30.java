// Stand-in for media3 HLS's playlist bundle of one URI, renamed x30 in the code: the URI, the
// loader set it is loaded through, and the pathway ids (m) that use it.
package unnamed;

import android.net.Uri;

import java.util.HashSet;

public class x30 {
    public final z30 owner;
    public final Uri uri;
    public final HashSet<String> m = new HashSet<>();

    public x30(z30 owner, Uri uri, String pathwayId) {
        this.owner = owner;
        this.uri = uri;
        m.add(pathwayId);
    }
}
