/*
 * A seek map with a fixed duration that reports itself not seekable but random seekable. It maps
 * each requested time to a single seek point: the index's keyframe time is passed through
 * SeekUtil.computeSeekPosition with the stored start and end offsets, timestamp offset and segment
 * duration.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class SegmentSeekMap implements SeekMapListener {
    public final KeyframeIndex index;
    public final long durationUs;
    public final long startOffset;
    public final long endOffset;
    public final long timestampOffset;
    public final long segmentDuration;

    public SegmentSeekMap(KeyframeIndex index, long durationUs, long startOffset, long endOffset, long timestampOffset, long segmentDuration) {
        this.index = index;
        this.durationUs = durationUs;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.timestampOffset = timestampOffset;
        this.segmentDuration = segmentDuration;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final boolean isRandomSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long keyframeTimeUs = index.getKeyframeTime(timeUs);
        long timestampOffset = this.timestampOffset;
        long segmentDuration = this.segmentDuration;
        long finalTimeUs = SeekUtil.computeSeekPosition(keyframeTimeUs, 0L, startOffset, endOffset, timestampOffset, segmentDuration);
        // The requested time is kept as the point's time and the computed value becomes its
        // position. The same point fills both halves, so there is never a second candidate.
        SeekPoint seekPoint = new SeekPoint(timeUs, finalTimeUs);
        return new SeekPoints(seekPoint, seekPoint);
    }
}
