/*
 * Steps a long counter across the inclusive range from first to last; next() advances it and
 * checkBounds() guards reads of the current position.
 */
package unnamed;

public abstract class LongRangeIterator implements StepIterator {
    public final long first;
    public final long last;
    public long current;

    public LongRangeIterator(long start, long end) {
        this.first = start;
        this.last = end;
        // Starting one below start puts the first next() on start; for 3 to 5, next() returns true
        // at 3, 4 and 5, then false at 6.
        this.current = start - 1;
    }

    /**
     * This also reports an error before the first next(), because current is then first - 1.
     */
    public final void checkBounds() {
        long value = this.current;
        boolean inRange = false;
        if (this.first <= value && value <= this.last) {
            inRange = true;
        }
        if (!inRange) {
            ErrorReporter.noSuchElement();
        }
    }

    @Override // unnamed.StepIterator
    public final boolean next() {
        long value = this.current + 1;
        this.current = value;
        boolean inRange = false;
        if (value <= this.last) {
            inRange = true;
        }
        return inRange;
    }
}
