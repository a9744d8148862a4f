// Stand-in for media3's AnalyticsListener, which the code calls under this renamed name. Each
// method does nothing unless overridden.
package unnamed;

import androidx.media3.common.PlaybackException;

/** Told about player events for analytics. */
public interface AnalyticsSink {
    default void onEvent(EventRecord record) {
    }

    default void onError(PlaybackException error) {
    }
}
