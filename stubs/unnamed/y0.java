// Stand-in for kotlin's ArrayIterator (kotlin.jvm.internal) under the renamed name y0: iterates the
// elements of an array in order (kind 1, the only kind the code makes).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class y0 implements Iterator {
    public final Object[] array;
    public final byte kind;
    private int index;

    public y0(Object[] array, byte kind) {
        this.array = array;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            throw new NoSuchElementException(Integer.toString(index));
        }
        return array[index++];
    }
}
