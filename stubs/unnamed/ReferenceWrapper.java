// Stand-in for media3's CacheDataSink (androidx.media3.datasource.cache.CacheDataSink) as the
// code's DataSink type, made by a cache's sink factory: writes the data read into the cache in
// fragments, through the real CacheDataSink.
package unnamed;

import androidx.media3.datasource.cache.CacheDataSink;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Writes the data a source reads into a cache. */
public class ReferenceWrapper implements DataSink {
    public final MediaCache cache;
    private final CacheDataSink sink;

    public ReferenceWrapper(MediaCache cache) {
        this.cache = cache;
        this.sink = new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
    }

    @Override
    public void open(DataSpec dataSpec) {
        try {
            sink.open(ChainResult.toMedia3(dataSpec));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        try {
            sink.write(buffer, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        try {
            sink.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
