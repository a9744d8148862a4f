// Stand-in for media3's AnalyticsListener.EventTime (the session an analytics event belongs to),
// used under this renamed name.
package unnamed;

import android.os.SystemClock;

/** When and in which window an analytics event happened. */
public class PlaybackSession {
    public final long realtimeMs;
    public final int windowIndex;
    public final long currentPlaybackPositionMs;

    public PlaybackSession(int windowIndex, long currentPlaybackPositionMs) {
        this.realtimeMs = SystemClock.elapsedRealtime();
        this.windowIndex = windowIndex;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
    }
}
