/*
 * Presents the keys of a CompactViewMap as a java.util.Set that writes through to the map. Lookups
 * and single removals pass the result of map.a(key) on, treating a negative value as absent; bulk
 * operations and array copies walk positions 0 to size - 1 and read each key with map.j(i).
 * Removals go through CompactMap.h, and both add methods throw, so keys can only enter through the
 * map itself.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class KeySetView implements java.util.Set {
    public final CompactViewMap map;

    public KeySetView(CompactViewMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object key) {
        return this.map.a(key) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // The iterator is built over the same map, so it sees the live contents rather than a
        // snapshot.
        return new KeyIterator(this.map, (byte) 1);
    }

    @Override
    public final boolean remove(Object key) {
        CompactViewMap map = this.map;
        // A non-negative result is passed straight to h as the position to remove.
        int index = map.a(key);
        if (index >= 0) {
            ((CompactMap) map).h(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        int size = this.map.size;
        boolean changed = false;
        int i = 0;
        // After a removal both i and size are decremented, so the next pass reads the same
        // position again and the loop stops one entry sooner, matching the map's reduced size.
        while (i < size) {
            if (collection.contains(this.map.j(i))) {
                ((CompactMap) this.map).h(i);
                --i;
                --size;
                changed = true;
            }
            ++i;
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // Uses the same re-read-after-removal stepping as removeAll, but removes the keys that the
        // collection does not contain.
        int size = this.map.size;
        boolean changed = false;
        int i = 0;
        while (i < size) {
            if (!collection.contains(this.map.j(i))) {
                ((CompactMap) this.map).h(i);
                --i;
                --size;
                changed = true;
            }
            ++i;
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        int size = this.map.size;
        // A too-small array is replaced by a new one of the same component type, created through
        // reflection, so a String[] argument still yields a String[].
        if (array.length < size) {
            array = ((Object[]) Array.newInstance(array.getClass().getComponentType(), size));
        }
        int i = 0;
        while (i < size) {
            array[i] = this.map.j(i);
            ++i;
        }
        // A larger array gets null just after the last key, e.g. length 5 with 3 keys sets index 3
        // to null, so callers can find where the keys end.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    @Override
    public final Object[] toArray() {
        int size = this.map.size;
        Object[] result = new Object[size];
        int i;
        for (i = 0; i < size; ++i) {
            result[i] = this.map.j(i);
        }
        return result;
    }
}
