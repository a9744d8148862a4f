/*
 * Makes every instance equal to every other instance: equals accepts any SingletonMarker, and
 * hashCode returns EmptyHashSource.INSTANCE's hash for all of them, which keeps the two methods
 * consistent.
 */
package unnamed;

public final class SingletonMarker implements Cloneable {
    @Override
    public final SingletonMarker clone() {
        try {
            // Shallow copy through Object.clone; if CloneNotSupportedException is thrown, the
            // error is reported and null is returned.
            return (SingletonMarker) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public final boolean isMarkerInstance(Object other) {
        if (other instanceof SingletonMarker) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof SingletonMarker) {
            result = isMarkerInstance(other);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return EmptyHashSource.INSTANCE.hashCode();
    }
}
