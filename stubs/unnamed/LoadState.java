// Stand-in for media3's LoadingInfo (androidx.media3.exoplayer.LoadingInfo), passed to a
// ChunkSource under this renamed name when the next chunk is asked for.
package unnamed;

/** The playback state at the time of a load: position, speed and last rebuffer time. */
public final class LoadState {
    public final long playbackPositionUs;
    public final float playbackSpeed;
    public final long lastRebufferRealtimeMs;

    public LoadState(long playbackPositionUs, float playbackSpeed, long lastRebufferRealtimeMs) {
        this.playbackPositionUs = playbackPositionUs;
        this.playbackSpeed = playbackSpeed;
        this.lastRebufferRealtimeMs = lastRebufferRealtimeMs;
    }
}
