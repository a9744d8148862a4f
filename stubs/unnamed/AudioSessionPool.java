// Stand-in for media3's DefaultAudioSink static release state (the shared release executor and its
// count of pending releases), used under this renamed name.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Releases audio tracks off the playback thread on one shared executor. */
public final class AudioSessionPool {
    public static final Object releaseLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;

    private AudioSessionPool() {
    }

    /** Runs a release on the shared executor, creating it for the first pending release. */
    public static void submit(Runnable release) {
        synchronized (releaseLock) {
            if (releaseExecutor == null) {
                releaseExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "ExoPlayer:AudioTrackReleaseThread"));
            }
            pendingReleaseCount++;
            releaseExecutor.execute(release);
        }
    }
}
