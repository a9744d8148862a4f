// Stand-in for media3's DataSpec as its bitmap loader gets it, used under this renamed name: the
// address of the image to load.
package unnamed;

import android.net.Uri;

/** Where to read from. */
public final class SourceSpec {
    public final Uri uri;

    public SourceSpec(Uri uri) {
        this.uri = uri;
    }
}
