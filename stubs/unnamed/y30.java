// Stand-in for media3 HLS's loader of one variant or rendition playlist, renamed y30 in the code:
// the variant a it loads, its entries by URI (b), each naming the pathways that use the URI, and
// the loader set d it belongs to.
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public class y30 {
    public final vt0 a;
    public final HashMap<Uri, x30> b = new HashMap<>();
    public final z30 d;

    public y30(vt0 a, z30 d) {
        this.a = a;
        this.d = d;
    }
}
