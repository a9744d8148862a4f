// Stand-in for guava's ImmutableList.copyOf, used under this renamed name (the period queue kept as
// an immutable list).
package unnamed;

import java.util.AbstractList;

/** An immutable copy of a list. */
public final class ColorSpaces extends AbstractList {
    private final Object[] items;

    private ColorSpaces(Object[] items) {
        this.items = items;
    }

    public static ColorSpaces copyOf(java.util.Collection source) {
        return new ColorSpaces(source.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
