// Stand-in for media3's SegmentBase (androidx.media3.exoplayer.dash.manifest.SegmentBase), which
// the DASH segment index code extends under this renamed name.
package unnamed;

/** Segment information of a DASH representation: initialization range and time base. */
public abstract class SegmentIndex {
    public final SegmentUri initialUri;
    /** Units per second of the segment times. */
    public final long timescale;
    /** Presentation time offset, in timescale units. */
    public final long presentationTimeOffset;

    public SegmentIndex(SeekPoints initialization, long timescale, long presentationTimeOffset) {
        this.initialUri = (SegmentUri) initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    /** A copy of this index. */
    public abstract SegmentIndex copy();
}
