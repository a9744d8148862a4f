/*
 * Mutable int box usable as a Number and Comparable. Every conversion, equals, hashCode and
 * toString reads the current value, so changing it while it sits in a hash set or sorted set
 * changes its identity.
 */
package unnamed;

public final class IntWrapper extends Number implements Comparable {
    public int value;

    @Override
    public final int compareTo(Object another) {
        IntWrapper o = (IntWrapper) another;
        int i = this.value;
        int i2 = o.value;
        if (i == i2) {
            return 0;
        }
        // Compares instead of subtracting, so extreme values cannot overflow the result.
        return i < i2 ? -1 : 1;
    }

    @Override
    public final double doubleValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IntWrapper) && this.value == ((IntWrapper) obj).value;
    }

    @Override
    public final float floatValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final int intValue() {
        return this.value;
    }

    @Override
    public final long longValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
