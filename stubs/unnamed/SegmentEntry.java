// Stand-in for media3's SegmentBase.SegmentTimelineElement (androidx.media3.exoplayer.dash
// .manifest.SegmentBase.SegmentTimelineElement), under this renamed name.
package unnamed;

/** One segment of an explicit timeline: start time and duration, in timescale units. */
public final class SegmentEntry {
    public final long startTime;
    public final long duration;

    public SegmentEntry(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }
}
