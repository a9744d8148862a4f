// Stand-in for media3's DefaultDataSource under the name the code uses: it opens file, content,
// asset and resource URIs itself and hands other schemes (http...) to the given source; the real
// media3 DefaultDataSource does the work.
package unnamed;

import android.content.Context;

import androidx.media3.common.DataReader;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;

import java.io.IOException;

/** Reads the data of a URI of any scheme the player knows. */
public final class UriDataSource implements DataReader {
    private final DefaultDataSource source;

    public UriDataSource(Context context, DataSource base) {
        this.source = new DefaultDataSource(context, base);
    }

    /** Opens request; returns the length when known, else C.LENGTH_UNSET. */
    public long open(DataRequest request) throws IOException {
        return source.open(new DataSpec(request.uri));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return source.read(buffer, offset, length);
    }

    public void close() throws IOException {
        source.close();
    }
}
