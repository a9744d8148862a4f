// Stand-in for okhttp's DiskLruCache.Entry, which the code uses under this renamed name: one
// cached response's files, with the count of open readers.
package unnamed;

import java.io.File;

/** A cache entry. */
public final class CacheEntry {
    public final String key;
    public final File[] cleanFiles;
    /** Open snapshots reading this entry. */
    public int readerCount;
    /** Whether the entry is removed once its last reader closes. */
    public boolean pendingRemoval;

    public CacheEntry(String key, File[] cleanFiles) {
        this.key = key;
        this.cleanFiles = cleanFiles;
    }
}
