// Stand-in for media3's CacheDataSource (androidx.media3.datasource.cache.CacheDataSource) as the
// code's Result type: reads from the cache where it holds the data, else from upstream while
// writing what is read into the cache through the sink. The real CacheDataSource does the work;
// the code's Result and DataSink types are adapted to media3's.
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.CacheDataSource;

import java.io.IOException;
import java.io.UncheckedIOException;

/** A data source reading through a cache. */
public final class ChainResult implements Result {
    private final CacheDataSource source;

    /**
     * upstream: where data the cache lacks is read (null: the cache only); cacheRead: reads the
     * cache's files; sink: writes into the cache (null: nothing is written); flags: media3's
     * CacheDataSource flags.
     */
    public ChainResult(MediaCache cache, Result upstream, Result cacheRead, DataSink sink, byte flags) {
        this.source = new CacheDataSource(cache, upstream != null ? new SourceAdapter(upstream) : null,
                new SourceAdapter(cacheRead), sink != null ? new SinkAdapter(sink) : null, flags, null);
    }

    /** The media3 DataSpec for spec. */
    public static androidx.media3.datasource.DataSpec toMedia3(DataSpec spec) {
        return new androidx.media3.datasource.DataSpec.Builder()
                .setUri(spec.uri).setPosition(spec.position).setLength(spec.length).build();
    }

    static DataSpec fromMedia3(androidx.media3.datasource.DataSpec spec) {
        return new DataSpec(spec.uri, spec.position, spec.length);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return source.open(toMedia3(dataSpec));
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

    /** A Result seen as a media3 DataSource. */
    private static final class SourceAdapter implements DataSource {
        private final Result result;

        SourceAdapter(Result result) {
            this.result = result;
        }

        @Override
        public void addTransferListener(TransferListener listener) {
        }

        @Override
        public long open(androidx.media3.datasource.DataSpec spec) throws IOException {
            return result.open(fromMedia3(spec));
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return result.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return result.getUri();
        }

        @Override
        public void close() throws IOException {
            result.close();
        }
    }

    /** A DataSink seen as a media3 DataSink; its unchecked IO failures become IOExceptions again. */
    private static final class SinkAdapter implements androidx.media3.datasource.DataSink {
        private final DataSink sink;

        SinkAdapter(DataSink sink) {
            this.sink = sink;
        }

        @Override
        public void open(androidx.media3.datasource.DataSpec spec) throws IOException {
            try {
                sink.open(fromMedia3(spec));
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            try {
                sink.write(buffer, offset, length);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public void close() throws IOException {
            try {
                sink.close();
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }
    }
}
