// Stand-in for androidx.core's EdgeEffectCompat pre-API-31 path, which the code calls under this
// renamed name.
package unnamed;

import android.widget.EdgeEffect;

/** Pulls an edge effect on platforms without pull distances. */
public final class EdgeEffectLegacy {
    private EdgeEffectLegacy() {
    }

    public static void onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
