package unnamed;

import androidx.media3.common.C;

import java.util.Arrays;

/**
 * What happened in one playback session, for error and stall reports: per playlist item how often it
 * started, where it ended and why its audio and subtitle tracks were chosen, and the session's
 * track counts and stall state.
 */
public final class PlaybackReport {
    /** Why each item's audio and subtitle track was chosen (String[] by item index). */
    public final Object audioReasons;
    public final Object subtitleReasons;
    public final int[] starts;
    public final long[] endPositions;
    public final long[] durations;
    public final boolean[] endedAutomatically;
    public int audioTrackCount;
    public int textTrackCount;
    /** Whether playback ever started. */
    public boolean started;
    /** When the current stall began (elapsed realtime ms), or null. */
    public Long stallSince;

    public PlaybackReport(int itemCount) {
        this.audioReasons = new String[itemCount];
        this.subtitleReasons = new String[itemCount];
        this.starts = new int[itemCount];
        this.endPositions = new long[itemCount];
        this.durations = new long[itemCount];
        this.endedAutomatically = new boolean[itemCount];
        Arrays.fill(this.endPositions, C.TIME_UNSET);
        Arrays.fill(this.durations, C.TIME_UNSET);
    }

    /** Whether index is an item of the session. */
    public boolean hasItem(int index) {
        return index >= 0 && index < this.starts.length;
    }

    /** Item index started; resumed when it continues where it was. */
    public void itemStarted(int index, boolean resumed) {
        if (hasItem(index) && !resumed) {
            this.starts[index]++;
        }
    }

    /** Item index ended at positionMs of durationMs; automatic when it played to its end. */
    public void itemEnded(int index, boolean automatic, long positionMs, long durationMs) {
        if (hasItem(index)) {
            this.endedAutomatically[index] = automatic;
            this.endPositions[index] = positionMs;
            this.durations[index] = durationMs;
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("started=").append(this.started)
                .append(" audioTracks=").append(this.audioTrackCount)
                .append(" textTracks=").append(this.textTrackCount);
        for (int i = 0; i < this.starts.length; i++) {
            text.append("\nitem ").append(i).append(": starts=").append(this.starts[i])
                    .append(" end=").append(this.endPositions[i]).append('/').append(this.durations[i])
                    .append(this.endedAutomatically[i] ? " (played out)" : "")
                    .append(" audio=").append(((String[]) this.audioReasons)[i])
                    .append(" subtitles=").append(((String[]) this.subtitleReasons)[i]);
        }
        return text.toString();
    }
}
