// Stand-in for an HLS content steering URI-REPLACEMENT, renamed hk2 in the code: the new host a
// (null keeps the old one), query parameters b to add, and URIs given outright per variant (c)
// and per rendition (d), keyed by stable id.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class hk2 {
    public final String a;
    public final Map<String, String> b;
    public final px0 c;
    public final px0 d;

    public hk2(String host, Map<String, String> params, px0 perVariantUris, px0 perRenditionUris) {
        this.a = host;
        this.b = params == null ? new LinkedHashMap<>() : params;
        this.c = perVariantUris == null ? new px0() : perVariantUris;
        this.d = perRenditionUris == null ? new px0() : perRenditionUris;
    }
}
