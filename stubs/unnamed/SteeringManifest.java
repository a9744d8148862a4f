// Stand-in for media3's HLS content steering manifest, used under this renamed name.
package unnamed;

import android.net.Uri;

/** A steering manifest: how long it lives and where to reload it from. */
public class SteeringManifest {
    /** Time to live in ms, or C.TIME_UNSET. */
    public final long ttlMs;
    /** Where to load the next manifest from, or null to use the current URI. */
    public final Uri reloadUri;
    /** Pathway ids, most preferred first (PATHWAY-PRIORITY). */
    public lx0 pathwayPriority = lx0.EMPTY;
    /** The gk2 pathway clones to add (PATHWAY-CLONES). */
    public lx0 pathwayClones = lx0.EMPTY;

    public SteeringManifest(long ttlMs, Uri reloadUri) {
        this.ttlMs = ttlMs;
        this.reloadUri = reloadUri;
    }
}
