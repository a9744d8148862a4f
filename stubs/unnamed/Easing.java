// Stand-in for the library helper a CurveEvaluator calls under this renamed name: fits a named value
// to the range [low, high] in one of four forms (clamped, wrapped around, mirrored at the ends, or
// left as it is when the range is empty).
package unnamed;

/** Fits values to a range. */
public final class Easing {
    private Easing() {
    }

    /** value held within [low, high]. */
    public static SegmentResult evaluate(String key, int low, int high, double value) {
        return new SegmentResult(key, Math.max(low, Math.min(high, value)));
    }

    /** value wrapped around into [low, high). */
    public static SegmentResult evaluateAlternate(String key, int low, int high, double value) {
        double span = high - low;
        double offset = (value - low) % span;
        return new SegmentResult(key, low + (offset < 0 ? offset + span : offset));
    }

    /** value mirrored back into [low, high] at the ends. */
    public static SegmentResult evaluateVariant(String key, int low, int high, double value) {
        double span = high - low;
        double offset = Math.abs(value - low) % (2 * span);
        return new SegmentResult(key, low + (offset > span ? 2 * span - offset : offset));
    }

    /** value fitted to [low, high] only when that range is not empty; else value as it is. */
    public static SegmentResult evaluateUnbounded(String key, int low, int high, double value) {
        return low < high ? evaluate(key, low, high, value) : new SegmentResult(key, value);
    }
}
