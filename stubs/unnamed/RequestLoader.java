// Stand-in for media3's Loader (runs Loadables on a thread), used under this renamed name: its
// retry decisions and its release.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads on its own thread until released. */
public class RequestLoader {
    /** Retry the load at once, without counting it as an error. */
    public static final RetryDecision RETRY = new RetryDecision(true, -9223372036854775807L);
    /** Do not retry the load. */
    public static final RetryDecision DONT_RETRY = new RetryDecision(false, -9223372036854775807L);

    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    /**
     * Loads the chunk on the loader's thread and tells the callback on the main thread: onLoadStart
     * when it has loaded, onLoadError when it failed (loading again when the answer is RETRY).
     */
    public void startLoading(Chunk chunk, LoadCallback callback) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        long start = android.os.SystemClock.elapsedRealtime();
        thread.execute(() -> {
            try {
                chunk.load();
                main.post(() -> callback.onLoadStart(chunk, android.os.SystemClock.elapsedRealtime(),
                        android.os.SystemClock.elapsedRealtime() - start));
            } catch (java.io.IOException e) {
                main.post(() -> {
                    RetryDecision decision = callback.onLoadError(chunk, android.os.SystemClock.elapsedRealtime(),
                            android.os.SystemClock.elapsedRealtime() - start, e, 1);
                    if (decision.retry) {
                        startLoading(chunk, callback);
                    }
                });
            }
        });
        callback.onLoadStarted(chunk, start, 0, 0);
    }

    /** Stops loading; the callback, when given, runs on the loader's thread once it is free. */
    public void release(Runnable callback) {
        if (callback != null) {
            thread.execute(callback);
        }
        thread.shutdown();
    }
}
