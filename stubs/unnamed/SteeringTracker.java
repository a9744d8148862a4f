// Stand-in for media3's HLS ContentSteeringManifestTracker (loads the steering manifest and
// reloads it when its time to live ends), used under this renamed name.
package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Keeps the current steering manifest and schedules its reloads. */
public class SteeringTracker {
    public boolean enabled;
    public Uri steeringUri;
    public SteeringManifest manifest;
    public RequestLoader loader;
    public DelayedHandler reloadScheduler;
    public Executor eventDispatcher;
    public CompositeHandler eventLogger;
    /** Parses the loaded manifests. */
    public Reader parser;
    /** Told how each load went. */
    public LoadCallback callback;
    /** The last load error, and whether it stopped the reloads. */
    public IOException lastError;
    public boolean stopped;
    /** Holds the pathway tracker (at0) that applies each loaded manifest. */
    public ge0 listener;

    /** The event info of a finished or running load. */
    public static LoadEventInfo createLoadEvent(ManifestLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        return new LoadEventInfo(loadable.uri, loadable.source.headers, elapsedRealtimeMs, loadDurationMs);
    }

    /** Loads the manifest from steeringUri again, while enabled. */
    public void reload() {
        if (enabled && loader != null) {
            loader.startLoading(new ManifestLoadable(steeringUri, parser), callback);
        }
    }
}
