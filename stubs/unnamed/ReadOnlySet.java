// Stand-in for guava's ImmutableSet under the name the code uses: an unchangeable set that can be
// read as a list (asList, built once by createList) and copied into an array.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** An unchangeable set. */
public abstract class ReadOnlySet extends AbstractSet {
    private ReadOnlyList list;

    /** Copies the elements into array from offset on; returns the offset after the last one. */
    public int copyTo(int offset, Object[] array) {
        for (Object o : this) {
            array[offset++] = o;
        }
        return offset;
    }

    /** Whether this set is a view of a bigger structure rather than holding its own elements. */
    public abstract boolean isView();

    public abstract ReadOnlyIterator readOnlyIterator();

    @Override
    public Iterator iterator() {
        return readOnlyIterator();
    }

    /** The elements as a list, in iteration order. */
    public abstract ReadOnlyList createList();

    public final ReadOnlyList asList() {
        ReadOnlyList result = list;
        if (result == null) {
            result = createList();
            list = result;
        }
        return result;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
