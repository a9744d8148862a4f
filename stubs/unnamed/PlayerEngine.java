// Stand-in for media3's player (ExoPlayer) as the code calls it under this second readable name;
// kh0 implements these.
package unnamed;

/** The player, seen through a second set of readable names. */
public abstract class PlayerEngine extends PlaybackEngine {
    /** The video decoder's frame counts; null while no video decoder runs (the stand-in decodes nothing). */
    public FrameCounters frameCounters;

    /** The current item's tracks. */
    public abstract TrackInfo getTrackInfo();

    /** Whether the player has an item open: buffering or ready. */
    public abstract boolean isActive();

    public abstract long currentPositionMs();

    public abstract long bufferedPositionMs();

    public abstract boolean isBuffering();

    /** Whether playback runs: ready and meant to play. */
    public abstract boolean isPlaybackRunning();

    /** Throws unless called on the player's looper. */
    public abstract void checkThread();

    public abstract void seekToPosition(long positionMs);

    /** How the next seeks may be moved to a sync point. */
    public abstract void setSeekMode(PlayerState mode);

    /** The player volume, 0 to 1. */
    public abstract void setGain(float volume);

    /** The player volume as a scale of the full volume, 0 to 1 (the sleep timer fades with it). */
    public abstract void setVolumeScale(float scale);
}
