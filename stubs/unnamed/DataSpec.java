// Stand-in for media3's DataSpec (androidx.media3.datasource.DataSpec), which the code uses under
// this renamed name: the URI and byte range a data source is opened for.
package unnamed;

import android.net.Uri;

/** A URI and the byte range of it to read ({@code length} -1 for "to the end"). */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + "]";
    }
}
