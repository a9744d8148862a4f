package unnamed;

/**
 * Moves a segment given for the service's cut of an item (referenceDuration long) onto the cut
 * that plays (actualDuration long). Segments before the late marker keep their times; segments
 * from the marker on keep their distance to the end; the closing credits segment keeps its length
 * and still ends at the end. Times are kept inside 0 to actualDuration.
 */
public final class SegmentUtils {
    private SegmentUtils() {
    }

    public static TimeRange adjust(TimeRange segment, double actualDuration, boolean closingCredits,
                                   double creditsLength, double lateMarker, double referenceDuration) {
        double start = segment.start;
        double end = segment.end;
        double delta = actualDuration - referenceDuration;
        if (closingCredits) {
            end = actualDuration;
            start = actualDuration - creditsLength;
        } else if (lateMarker > 0.0d && start >= lateMarker) {
            start += delta;
            end += delta;
        }
        start = Math.max(0.0d, Math.min(start, actualDuration));
        end = Math.max(0.0d, Math.min(end, actualDuration));
        return new TimeRange(start, end);
    }
}
