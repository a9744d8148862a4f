/*
 * Holds segment lists, keyframe times, a seek map and a time scale used when choosing seek
 * targets. It offers a static sync-time estimate, a segment lookup by time and a nearest-keyframe
 * search.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SeekIndex {
    public List segments;
    public List keyframeSegments;
    public double[] keyframeTimesUs;
    public SeekMapSource seekMap;
    public double timeScale;

    // Returns 95% of the given time, lowered to the start of any type-1 entry at or past that point
    // whose start lies within 15% of the given time before it.
    public static long findSyncTimeUs(long currentTimeUs, List seekHistory) {
        // Non-positive times give Long.MAX_VALUE. Otherwise the target is 95%, e.g. 100000 gives
        // 95000.
        if (currentTimeUs <= 0) return Long.MAX_VALUE;
        long needTimeUs = currentTimeUs - currentTimeUs / 20;
        if (seekHistory == null) return needTimeUs;

        long earliest = needTimeUs;
        for (Iterator it = seekHistory.iterator(); it.hasNext();) {
            PendingSeek item = (PendingSeek) it.next();
            int changeType = item.type;
            double diff = item.start;
            if (changeType != 1) continue;
            if (item.getStartTimeUs() < needTimeUs) continue;
            // For example, with 100000 as the current time, a type-1 entry starting at 96000 whose
            // start field is 90 gives 96000 - 90000 = 6000. That is within 15000, so the result is
            // 90000.
            if (item.getStartTimeUs() - (long) Math.round(diff * 1000.0) <= currentTimeUs * 0.15) {
                earliest = Math.min(earliest, (long) Math.round(diff * 1000.0));
            }
        }
        return earliest;
    }

    public final PendingSeek findSegmentAt(double timeSeconds) {
        for (Iterator it = keyframeSegments.iterator(); it.hasNext();) {
            PendingSeek item = (PendingSeek) it.next();
            // Armed entries are skipped. The end bound is exclusive with a 1.0 margin, so a
            // segment from 10 to 20 matches 10 up to just below 19.
            if (item.armed) continue;
            if (timeSeconds >= item.start && timeSeconds < item.end - 1.0) {
                return item;
            }
        }
        return null;
    }

    public final double findNearestKeyframe(double timeSeconds) {
        // Only keyframes within 3.0 of the time qualify, and the values in keyframeTimesUs are
        // compared directly with timeSeconds. On equal distance the later entry wins; with no
        // match the input time is returned.
        double nearestDiff = 3.0;
        double nearestTime = timeSeconds;
        for (double keyframeTimeUs : keyframeTimesUs) {
            double distance = Math.abs(keyframeTimeUs - timeSeconds);
            if (!(distance <= nearestDiff)) continue;
            nearestDiff = distance;
            nearestTime = keyframeTimeUs;
        }
        return nearestTime;
    }
}
