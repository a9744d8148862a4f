// Stand-in for guava's ImmutableList under the name the code uses: a list that cannot be changed,
// read by index.
package unnamed;

import java.util.AbstractList;
import java.util.NoSuchElementException;

/** An unchangeable list; subclasses give get and size. */
public abstract class ReadOnlyList extends AbstractList {
    /** Copies the elements into array from offset on; returns the offset after the last one. */
    public int copyTo(int offset, Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public ReadOnlyIterator listIterator(final int start) {
        return new ReadOnlyIterator() {
            private int index = start;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(index++);
            }

            @Override
            public boolean hasPrevious() {
                return index > 0;
            }

            @Override
            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return get(--index);
            }

            @Override
            public int nextIndex() {
                return index;
            }

            @Override
            public int previousIndex() {
                return index - 1;
            }
        };
    }
}
