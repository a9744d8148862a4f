// Stand-in for an HLS variant or rendition as media3's content steering sees it, renamed vt0 in
// the code: its stable id (a.b) and its URI on each pathway (b, by pathway id).
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public class vt0 {
    /** The stable id of a variant or rendition: b. */
    public static class StableId {
        public final String b;

        public StableId(String b) {
            this.b = b;
        }
    }

    public final StableId a;
    public final HashMap<String, Uri> b = new HashMap<>();

    public vt0(String stableId) {
        this.a = new StableId(stableId);
    }
}
