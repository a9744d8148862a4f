// Stand-in for Guava's RegularImmutableList (an ImmutableList backed by an array), which the code
// uses under this renamed name and whose size it reads as a field.
package unnamed;

/** An immutable list backed by an array; {@code size} is its length. */
public final class FloatMatrixList extends lx0 {
    public static final FloatMatrixList EMPTY = new FloatMatrixList(new Object[0]);

    public final int size;

    public FloatMatrixList(Object[] items) {
        super(items);
        this.size = items.length;
    }

    /** The first count items of the array, as a list. */
    public static FloatMatrixList fromArray(int count, Object[] items) {
        return count == 0 ? EMPTY : new FloatMatrixList(count == items.length ? items : java.util.Arrays.copyOf(items, count));
    }
}
