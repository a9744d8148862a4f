// Stand-in for media3's FileDataSource (androidx.media3.datasource.FileDataSource) as the code's
// Result type: reads local files (the cache's span files), through the real FileDataSource.
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.FileDataSource;

import java.io.IOException;

/** Reads a local file. */
public final class FileSource implements Result {
    private final FileDataSource source = new FileDataSource();

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return source.open(ChainResult.toMedia3(dataSpec));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return source.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return source.getUri();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
