// Stand-in for Guava's ImmutableMap as the code uses it under the renamed name px0: a steering
// URI replacement's per-variant or per-rendition URIs, keyed by stable id.
package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;

public class px0 extends LinkedHashMap<String, Uri> {
}
