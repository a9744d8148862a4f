package unnamed;

/** A range of the item, in seconds. */
public final class TimeRange {
    public final double start;
    public final double end;

    public TimeRange(double start, double end) {
        this.start = start;
        this.end = end;
    }
}
