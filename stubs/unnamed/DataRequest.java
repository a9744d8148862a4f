// Stand-in for media3's DataSpec (what a data source is asked to open) under the name the code uses.
package unnamed;

import android.net.Uri;

/** The whole of the data at uri. */
public final class DataRequest {
    public final Uri uri;

    public DataRequest(Uri uri) {
        this.uri = uri;
    }
}
