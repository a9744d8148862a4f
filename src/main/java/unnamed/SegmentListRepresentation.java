/*
 * Segment index backed by an explicit list of segment URIs. The count is the list size whatever
 * the period duration, and lookups map segment numbers onto list positions relative to
 * startNumber.
 */
package unnamed;

import java.util.List;

public final class SegmentListRepresentation extends SegmentIndexBase {
    public final List segments;

    public SegmentListRepresentation(SegmentUri initialUri, long timescale, long offset, long startNumber, long segmentDuration, List segmentList, long timeOffset, List segments, long timeShiftUs, long periodStart) {
        super(initialUri, timescale, offset, startNumber, segmentDuration, segmentList, timeOffset, timeShiftUs, periodStart);
        this.segments = segments;
    }

    @Override
    public final SegmentIndex copy() {
        long timeShiftUs = this.timeShiftUs;
        long periodStart = this.periodStart;
        // The copy passes 0 as the offset argument, and all other values, including both lists,
        // are shared with this index.
        return new SegmentListRepresentation(this.initialUri, this.timescale, 0L, this.startNumber, this.segmentDuration, this.segmentList, this.timeOffset, this.segments, timeShiftUs, periodStart);
    }

    @Override
    public final long getSegmentCount(long periodDuration) {
        return this.segments.size();
    }

    @Override
    public final SegmentUri getSegmentUrl(MediaRequest mediaRequest, long segmentNumber) {
        // Segment numbers begin at startNumber, so with startNumber 5, segment 7 reads list index
        // 2.
        return (SegmentUri) this.segments.get((int) (segmentNumber - this.startNumber));
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }
}
