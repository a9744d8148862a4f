// Stand-in for media3's DataSource (androidx.media3.datasource.DataSource), which the code uses
// under this renamed name: a source of bytes opened for one DataSpec at a time.
package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Opens, reads and closes the data a DataSpec names. */
public interface Result {
    /** Opens the source; returns the number of bytes that can be read, or -1 if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to {@code length} bytes; returns the number read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /** The URI opened, or null when not open. */
    Uri getUri();

    void close() throws IOException;
}
