// Stand-in for the result a SegmentSupplier gives, under this renamed name: a named value fitted to
// a range by one of the Easing forms.
package unnamed;

/** A named value after fitting. */
public final class SegmentResult {
    public final String key;
    public final double value;

    public SegmentResult(String key, double value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
