// Stand-in for media3's StatsDataSource (androidx.media3.datasource.StatsDataSource), which the
// code wraps chunk sources in under this renamed name: counts the bytes read and keeps the URI.
package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Forwards to a data source, counting bytes read and keeping the last opened URI. */
public final class TrackingDataSource implements Result {
    public final Result source;
    public long bytesRead;
    public Uri lastOpenedUri;

    public TrackingDataSource(Result source) {
        this.source = source;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.lastOpenedUri = dataSpec.uri;
        long length = source.open(dataSpec);
        Uri uri = source.getUri();
        if (uri != null) {
            this.lastOpenedUri = uri;
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = source.read(buffer, offset, length);
        if (n != -1) {
            bytesRead += n;
        }
        return n;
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
