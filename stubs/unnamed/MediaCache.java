// Stand-in for media3's SimpleCache (androidx.media3.datasource.cache.SimpleCache), which the code
// uses under this renamed name. SimpleCache is final, so this wraps one and passes every Cache
// call on; the extra members are those the code calls by its own names.
package unnamed;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.datasource.cache.ContentMetadataMutations;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;

/** A media cache in one folder, its index kept in a database. */
public final class MediaCache implements Cache {
    /** The cache folders opened in this process. */
    public static final HashSet<File> entries = new HashSet<>();

    public final File cacheDir;
    private final SimpleCache cache;

    public MediaCache(File cacheDir, CacheEvictor evictor, DatabaseProvider database) {
        this.cacheDir = cacheDir;
        this.cache = new SimpleCache(cacheDir, evictor, database);
        synchronized (entries) {
            entries.add(cacheDir.getAbsoluteFile());
        }
    }

    /**
     * The id of the cache a folder's files belong to: the hexadecimal name of its ".uid" file, or
     * -1 when there is none. A ".uid" file whose name is not a number is deleted.
     */
    public static long computeCacheId(File[] files) {
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".uid")) {
                try {
                    return Long.parseUnsignedLong(name.substring(0, name.length() - 4), 16);
                } catch (NumberFormatException e) {
                    file.delete();
                }
            }
        }
        return -1;
    }

    /** Removes everything cached for the key. */
    public void removeEntry(String key) {
        cache.removeResource(key);
    }

    @Override
    public long getUid() {
        return cache.getUid();
    }

    @Override
    public void release() {
        cache.release();
        synchronized (entries) {
            entries.remove(cacheDir.getAbsoluteFile());
        }
    }

    @Override
    public NavigableSet<CacheSpan> addListener(String key, Listener listener) {
        return cache.addListener(key, listener);
    }

    @Override
    public void removeListener(String key, Listener listener) {
        cache.removeListener(key, listener);
    }

    @Override
    public NavigableSet<CacheSpan> getCachedSpans(String key) {
        return cache.getCachedSpans(key);
    }

    @Override
    public Set<String> getKeys() {
        return cache.getKeys();
    }

    @Override
    public long getCacheSpace() {
        return cache.getCacheSpace();
    }

    @Override
    public CacheSpan startReadWrite(String key, long position, long length) throws InterruptedException, CacheException {
        return cache.startReadWrite(key, position, length);
    }

    @Override
    public CacheSpan startReadWriteNonBlocking(String key, long position, long length) throws CacheException {
        return cache.startReadWriteNonBlocking(key, position, length);
    }

    @Override
    public File startFile(String key, long position, long length) throws CacheException {
        return cache.startFile(key, position, length);
    }

    @Override
    public void commitFile(File file, long length) throws CacheException {
        cache.commitFile(file, length);
    }

    @Override
    public void releaseHoleSpan(CacheSpan holeSpan) {
        cache.releaseHoleSpan(holeSpan);
    }

    @Override
    public void removeResource(String key) {
        cache.removeResource(key);
    }

    @Override
    public void removeSpan(CacheSpan span) {
        cache.removeSpan(span);
    }

    @Override
    public boolean isCached(String key, long position, long length) {
        return cache.isCached(key, position, length);
    }

    @Override
    public long getCachedLength(String key, long position, long length) {
        return cache.getCachedLength(key, position, length);
    }

    @Override
    public long getCachedBytes(String key, long position, long length) {
        return cache.getCachedBytes(key, position, length);
    }

    @Override
    public void applyContentMetadataMutations(String key, ContentMetadataMutations mutations) throws CacheException {
        cache.applyContentMetadataMutations(key, mutations);
    }

    @Override
    public ContentMetadata getContentMetadata(String key) {
        return cache.getContentMetadata(key);
    }
}
