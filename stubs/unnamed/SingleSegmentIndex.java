// Stand-in for media3's DashSegmentIndex (androidx.media3.exoplayer.dash.DashSegmentIndex) in the
// form the single-segment index implements it, used under this name.
package unnamed;

/** Segment numbers, times and locations of a representation. */
public interface SingleSegmentIndex {
    long adjustPlaybackPosition(long timeUs);

    long getSeekOffset(long timeUs, long periodDurationUs);

    long getAdjustedSeekPosition(long segmentNum);

    long getAvailableDurationUs();

    SeekPoints getTrackOutput(long segmentNum);

    boolean isExplicit();

    long adjustTimeUs(long segmentNum, long periodDurationUs);

    long getSeekTimeUnset(long periodDurationUs, long nowUnixTimeUs);

    long getClampedPosition(long periodDurationUs, long nowUnixTimeUs);

    long getFirstAvailablePosition(long periodDurationUs, long nowUnixTimeUs);
}
