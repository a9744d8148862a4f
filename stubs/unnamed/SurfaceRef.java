// Stand-in for the wrapper media3 session keeps for a video surface a remote controller hands over,
// used under this renamed name: one surface, held until it is replaced or cleared.
package unnamed;

import android.view.Surface;

/** The surface video is drawn on. */
public final class SurfaceRef {
    public final Surface surface;

    public SurfaceRef(Surface surface) {
        this.surface = surface;
    }
}
