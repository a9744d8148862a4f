// Stand-in for media3 HLS's content steering pathway tracker, renamed at0 in the code: the
// variants (d) and renditions (e audio, f subtitles, g closed captions) with their URI on each
// pathway, the known pathway ids (h), the pathway priority (m) and the loaders (b holds a z30).
// A pathway clone makes new URIs from a base pathway's by b(...), and e(...) picks the pathway
// to play from.
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class at0 {
    public final kc1 b = new kc1(new z30());
    public final List<vt0> d = new ArrayList<>();
    public final List<vt0> e = new ArrayList<>();
    public final List<vt0> f = new ArrayList<>();
    public final List<vt0> g = new ArrayList<>();
    public final HashSet<String> h = new HashSet<>();
    /** Set once the multivariant playlist is loaded; manifests apply only after that. */
    public boolean k;
    /** Pathway ids, most preferred first. */
    public lx0 m = lx0.EMPTY;
    /** The pathway played from, or null before one is chosen. */
    public String current;

    /**
     * Chooses the pathway to play from: the first one in m that is known. With none known, the
     * choice stays. nowMs is when the choice is made, C.TIME_UNSET when a manifest asks for it.
     */
    public void e(long nowMs) {
        for (Object id : m) {
            if (h.contains(id)) {
                current = (String) id;
                return;
            }
        }
    }

    /** uri on the cloned pathway: the replacement's host, if any, and its query parameters added. */
    public static Uri.Builder b(Uri uri, hk2 replacement) {
        Uri.Builder builder = uri.buildUpon();
        if (replacement.a != null) {
            int port = uri.getPort();
            builder.encodedAuthority(port == -1 ? replacement.a : replacement.a + ":" + port);
        }
        for (Map.Entry<String, String> param : replacement.b.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder;
    }

    /**
     * Adds the URIs of renditions on the clone's new pathway to newUris, paired with their URIs on
     * the base pathway in oldUris. A rendition's own URI in the replacement wins; a rendition not
     * on the base pathway is skipped.
     */
    public static void d(gk2 clone, List<vt0> renditions, jx0 newUris, jx0 oldUris) {
        px0 overrides = clone.c.d;
        for (vt0 rendition : renditions) {
            Uri oldUri = rendition.b.get(clone.a);
            if (oldUri == null) {
                continue;
            }
            Uri newUri = overrides.containsKey(rendition.a.b) ? overrides.get(rendition.a.b) : b(oldUri, clone.c).build();
            newUris.c(newUri);
            oldUris.c(oldUri);
        }
    }
}
