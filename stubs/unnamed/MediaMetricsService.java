// Stand-in for media3's MediaMetricsListener, used under this renamed name: a playback session of
// the platform's MediaMetricsManager.
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackSession;

/** A platform playback metrics session. */
public class MediaMetricsService {
    public final PlaybackSession session;

    public MediaMetricsService(PlaybackSession session) {
        this.session = session;
    }

    /** A new session, or null when the platform has no metrics service. */
    public static MediaMetricsService create(Context context) {
        MediaMetricsManager manager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return new MediaMetricsService(manager.createPlaybackSession());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public LogSessionId getSessionId() {
        return session.getSessionId();
    }
}
