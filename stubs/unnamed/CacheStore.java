// Stand-in for okhttp's DiskLruCache, which the code uses under this renamed name: entries by key,
// each kept in files.
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;

/** A disk cache of entries. */
public final class CacheStore {
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);

    /** Deletes the entry's files and forgets it. */
    public synchronized void removeEntry(CacheEntry entry) {
        for (File file : entry.cleanFiles) {
            file.delete();
        }
        entries.remove(entry.key);
    }
}
