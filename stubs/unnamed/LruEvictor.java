// Stand-in for media3's LeastRecentlyUsedCacheEvictor, which the code makes under this renamed name
// without a size; it passes each call to a real one limited to MAX_BYTES.
package unnamed;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

/** Evicts the least recently used spans once the media cache holds more than MAX_BYTES. */
public final class LruEvictor implements CacheEvictor {
    /** The size limit of the media cache. */
    public static final long MAX_BYTES = 512L * 1024 * 1024;

    private final LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(MAX_BYTES);

    @Override
    public boolean requiresCacheSpanTouches() {
        return evictor.requiresCacheSpanTouches();
    }

    @Override
    public void onCacheInitialized() {
        evictor.onCacheInitialized();
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        evictor.onStartFile(cache, key, position, length);
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        evictor.onSpanAdded(cache, span);
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        evictor.onSpanRemoved(cache, span);
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        evictor.onSpanTouched(cache, oldSpan, newSpan);
    }
}
