// Stand-in for okhttp's DiskLruCache.Snapshot, which the code uses under this renamed name: the
// open sources of one cache entry (index 0 the metadata, 1 the body).
package unnamed;

import java.util.List;

/** The sources of a cache entry, closed together. */
public final class CacheSnapshot {
    public final String key;
    public final List sources;

    public CacheSnapshot(String key, List sources) {
        this.key = key;
        this.sources = sources;
    }

    public void close() {
        for (Object source : sources) {
            ((StreamOwner) source).close();
        }
    }
}
