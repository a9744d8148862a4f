// Stand-in for media3's LoadEventInfo, used under this renamed name.
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** What a load loaded from, its response headers and its times. */
public final class LoadEventInfo {
    public final Uri uri;
    public final Map<String, List<String>> responseHeaders;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;

    public LoadEventInfo(Uri uri, Map<String, List<String>> responseHeaders, long elapsedRealtimeMs, long loadDurationMs) {
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
    }
}
