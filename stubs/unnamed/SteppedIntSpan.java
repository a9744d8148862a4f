// Stand-in for Kotlin's IntProgression made by `step`, which the code creates under this renamed
// name.
package unnamed;

/** Integers from first towards last by step. */
public final class SteppedIntSpan extends IntSpan {
    public SteppedIntSpan(int first, int last, int step) {
        super(first, last, step);
    }
}
