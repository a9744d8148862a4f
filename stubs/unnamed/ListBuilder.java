// Stand-in for Guava's ImmutableList.Builder, which the code uses under this renamed name.
package unnamed;

import java.util.ArrayList;

/** Collects elements and builds an immutable list of them. */
public final class ListBuilder {
    private final ArrayList<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        if (item == null) {
            throw new NullPointerException("null element");
        }
        items.add(item);
        return this;
    }

    /** The elements added so far, in order, as an immutable list. */
    public FloatMatrixList build() {
        return items.isEmpty() ? FloatMatrixList.EMPTY : new FloatMatrixList(items.toArray());
    }
}
