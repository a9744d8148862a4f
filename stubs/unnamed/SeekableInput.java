// Stand-in for the renamed segment-index interface (media3's DashSegmentIndex,
// androidx.media3.exoplayer.dash.DashSegmentIndex, in the form the code implements it).
package unnamed;

/** Times, durations and byte ranges of the segments of a stream, by segment number. */
public interface SeekableInput {
    boolean isSeekable();

    long getDurationUs();

    /** Byte range of the given segment. */
    qy1 getSeekPoints(long segmentNum);

    long getTimeUsForPosition(long oldPosition, long newPosition);

    /** Number of segments. */
    long getTimeUs(long periodDurationUs);

    long getTimeUsAt(long position, long timeUs);

    /** Start time of the given segment. */
    long getSampleOffset(long segmentNum);

    /** Segment number that holds the given time. */
    long findSeekIndex(long timeUs, long periodDurationUs);

    /** Duration of the given segment. */
    long getSampleDuration(long segmentNum, long periodDurationUs);

    long getTimeUsForOffset(long maxTs, long index);
}
