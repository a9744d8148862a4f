/*
 * Maps segment numbers to start times and durations in microseconds for an index backed either by
 * an explicit SegmentEntry list or by one fixed segment duration. Values are stored in timescale
 * units and scaled by 1000000 / timescale. Subclasses supply getSegmentCount, and -1 from it means
 * the count is open-ended. In that case the first and latest segment numbers are derived from a
 * wall-clock time, periodStart, timeOffset and timeShiftUs.
 */
package unnamed;

import androidx.media3.common.C;

import java.math.RoundingMode;
import java.util.List;

public abstract class SegmentIndexBase extends SegmentIndex {
  public final List segmentList;
  /**
   * Length of every segment in timescale units; used only when segmentList is null.
   */
  public final long segmentDuration;
  public final long startNumber;
  public final long timeOffset;
  /**
   * May be C.TIME_UNSET, in which case the first available segment is always startNumber.
   */
  public final long timeShiftUs;
  public final long periodStart;

  public SegmentIndexBase(
      SeekPoints initialization,
      long timescale,
      long presentationOffset,
      long startNumber,
      long segmentDuration,
      List segmentTimeline,
      long timeOffset,
      long timeShiftUs,
      long periodStartUnixTimeUs) {
    super(initialization, timescale, presentationOffset);
    this.startNumber = startNumber;
    this.segmentDuration = segmentDuration;
    this.segmentList = segmentTimeline;
    this.timeOffset = timeOffset;
    this.timeShiftUs = timeShiftUs;
    this.periodStart = periodStartUnixTimeUs;
  }

  /**
   * A return of -1 marks an open-ended count; every method here checks for that value.
   */
  public abstract long getSegmentCount(long periodDurationUs);

  /**
   * A known count is returned as is. Otherwise the segment holding now - periodStart + timeOffset
   * is found, and the first available segment number is subtracted from it.
   */
  public final long getSegmentNumber(long periodDurationUs, long nowUnixTimeUs) {
    long segmentCount = getSegmentCount(periodDurationUs);
    if (segmentCount != -1L) {
      return segmentCount;
    }

    long liveTimeUs = nowUnixTimeUs - periodStart + timeOffset;
    long segmentNum = findSegmentNum(liveTimeUs, periodDurationUs);

    long firstAvailable = getFirstAvailableSegment(periodDurationUs, nowUnixTimeUs);
    long count = segmentNum - firstAvailable;
    return (int) count;
  }

  public final long getFirstAvailableSegment(long periodDurationUs, long nowUnixTimeUs) {
    long segmentCount = getSegmentCount(periodDurationUs);

    // With an open-ended count and a time shift, segments older than the shift window are skipped.
    // For example, 2 s segments, startNumber 1, 100 s into the period and a 30 s shift give time
    // 70 s and segment 1 + 35 = 36.
    if (segmentCount == -1L && timeShiftUs != C.TIME_UNSET) {
      long first = startNumber;
      long minUnixTimeUs = nowUnixTimeUs - periodStart - timeShiftUs;
      long candidateNum = findSegmentNum(minUnixTimeUs, periodDurationUs);
      return Math.max(first, candidateNum);
    }

    return startNumber;
  }

  /** Returns the duration of the given segment in microseconds. */
  public final long getSegmentDurationUs(long segmentNum, long periodDurationUs) {
    if (segmentList != null) {
      // The list is indexed from startNumber, so segment startNumber is entry 0.
      SegmentEntry segment = (SegmentEntry) segmentList.get((int) (segmentNum - startNumber));
      // For example, a duration of 90000 at timescale 90000 gives 1000000 us.
      return segment.duration * 1000000L / timescale;
    } else {
      long segmentCount = this.getSegmentCount(periodDurationUs);
      // When the count is known, the last segment takes whatever remains of the period, so it can
      // be shorter or longer than the nominal duration.
      if (segmentCount != -1L && segmentNum == startNumber + segmentCount - 1) {
        // The last segment.
        return periodDurationUs - this.getSegmentTimeUs(segmentNum);
      } else {
        return segmentDuration * 1000000L / timescale;
      }
    }
  }

  /**
   * Returns the index of the segment that contains a given media time.
   *
   * @param timeUs The time in microseconds.
   * @param periodDurationUs The duration of the enclosing period.
   * @return The index of the segment.
   */
  public final long findSegmentNum(long timeUs, long periodDurationUs) {
    long firstSegmentNum = startNumber;
    long segmentCount = getSegmentCount(periodDurationUs);
    // An empty index returns startNumber rather than searching.
    if (segmentCount == 0) {
      return firstSegmentNum;
    }
    if (segmentList == null) {
      // Divides by the segment length in microseconds. A negative time lands before the first
      // segment and is clamped to it, and a known count caps the result at the last segment.
      long segmentNum = firstSegmentNum + timeUs / (segmentDuration * 1000000L / timescale);
      if (segmentNum < firstSegmentNum) {
        return firstSegmentNum;
      }
      return segmentCount == -1L
          ? segmentNum
          : Math.min(segmentNum, firstSegmentNum + segmentCount - 1);
    }

    // Binary search for the latest segment that does not start after timeUs.
    long lowIndex = firstSegmentNum;
    long highIndex = firstSegmentNum + segmentCount - 1;
    while (lowIndex <= highIndex) {
      long midIndex = lowIndex + (highIndex - lowIndex) / 2;
      long midTimeUs = getSegmentTimeUs(midIndex);
      if (midTimeUs < timeUs) {
        lowIndex = midIndex + 1;
      } else if (midTimeUs > timeUs) {
        highIndex = midIndex - 1;
      } else {
        return midIndex;
      }
    }
    // If no start matches exactly, highIndex ends on the latest segment starting before timeUs.
    // For example, starts of 0, 4 and 8 s with timeUs 5 s give index 1. A time before the first
    // start leaves lowIndex at the first segment, which is returned.
    return lowIndex == firstSegmentNum ? lowIndex : highIndex;
  }

  public abstract SeekPoints getSegmentUrl(MediaRequest dataSpec, long segmentNum);

  /** Returns the start time of the segment at {@code index} in microseconds. */
  public final long getSegmentTimeUs(long index) {
    // Explicit entries use their own start minus presentationTimeOffset; fixed segments use (index
    // - startNumber) * segmentDuration. Either position is then scaled to microseconds, rounding
    // down.
    long position =
        segmentList != null
            ? (((SegmentEntry) segmentList.get((int) (index - startNumber))).startTime
            - presentationTimeOffset)
            : ((index - startNumber) * segmentDuration);
    return Arrays2.scaleValue(position, 1000000L, timescale, RoundingMode.DOWN);
  }

  /**
   * True when segment times and durations come from the explicit list rather than the fixed
   * duration.
   */
  public boolean isExplicit() {
    return segmentList != null;
  }
}
