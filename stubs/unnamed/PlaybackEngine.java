// Stand-in for media3's player (ExoPlayer) as the code calls it under this readable name; kh0 is the
// same player under its renamed name and implements these.
package unnamed;

import androidx.media3.common.PlaybackParameters;

/** The player, seen through its readable names. videoOutput is the surface or view video goes to. */
public abstract class PlaybackEngine {
    public Object videoOutput;

    public abstract PlaybackTimeline getTimeline();

    /** The current period index. */
    public abstract int getTimelineIndex();

    /** The current ad group index, -1 outside ads. */
    public abstract int getCurrentWindow();

    /** The current ad index in its group, -1 outside ads. */
    public abstract int getCurrentPeriod();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract PlaybackParameters getPlaybackParameters();

    public abstract boolean isPlaying();

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public abstract int getPlaybackState();

    /** Throws unless called on the player's looper. */
    public abstract void verifyThread();

    /** 0 off, 1 the item, 2 all items. */
    public abstract void setRepeatMode(int repeatMode);
}
