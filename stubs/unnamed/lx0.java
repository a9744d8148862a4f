// Stand-in for Guava's ImmutableList, which the code calls under this renamed name: a list fixed
// at creation whose iterators are x0.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

/** An unmodifiable list holding a copy of its elements. */
public class lx0 extends AbstractList implements RandomAccess {
    public static final lx0 EMPTY = new lx0(new Object[0]);
    /** The empty list, as the list kind the code reads it by. */
    public static final ColorSpaceInfo m = new ColorSpaceInfo(new Object[0]);

    public final Object[] items;

    public lx0(Object[] items) {
        this.items = items;
    }

    /** A list holding the given elements, in order. */
    public static FloatMatrixList m(Object... elements) {
        return elements.length == 0 ? FloatMatrixList.EMPTY : new FloatMatrixList(elements.clone());
    }

    /** A list holding the elements of the collection, in its order. */
    public static lx0 l(Collection elements) {
        if (elements instanceof lx0) {
            return (lx0) elements;
        }
        return elements.isEmpty() ? EMPTY : new lx0(elements.toArray());
    }

    @Override
    public Object get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }

    @Override
    public x0 listIterator(final int start) {
        return new x0() {
            int next = start;

            @Override
            public boolean hasNext() {
                return this.next < items.length;
            }

            @Override
            public Object next() {
                if (this.next >= items.length) {
                    throw new NoSuchElementException();
                }
                return items[this.next++];
            }

            @Override
            public boolean hasPrevious() {
                return this.next > 0;
            }

            @Override
            public Object previous() {
                if (this.next <= 0) {
                    throw new NoSuchElementException();
                }
                return items[--this.next];
            }

            @Override
            public int nextIndex() {
                return this.next;
            }

            @Override
            public int previousIndex() {
                return this.next - 1;
            }
        };
    }

    /** A list of the one element. */
    public static lx0 p(Object element) {
        return new lx0(new Object[]{element});
    }
}
