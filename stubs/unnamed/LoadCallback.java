// Stand-in for media3's Loader.Callback (told about a Loadable's start, end, cancel and errors),
// used under this name by the delegate that implements it.
package unnamed;

import java.io.IOException;

/** Told how a load went; onLoadError decides whether to retry. */
public interface LoadCallback {
    void onLoadStarted(Chunk chunk, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

    void onLoadStart(Chunk chunk, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Chunk chunk, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    RetryDecision onLoadError(Chunk chunk, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
