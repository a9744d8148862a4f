// Stand-in for androidx.collection's index-based iterator over an ArrayMap under the name the code
// uses: walks the map's entries by index and removes through the map. kind 1 yields keys, kind 2
// entries (writing setValue through), any other kind values.
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/** Iterates a CompactMap by index. */
public final class KeyIterator implements Iterator {
    public final CompactMap map;
    public final byte kind;
    private int index;
    private boolean canRemove;

    public KeyIterator(CompactMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final int at = index++;
        canRemove = true;
        switch (kind) {
            case 1:
                return map.j(at);
            case 2:
                // Each entry keeps its own slot index and reads that slot unchecked, unlike
                // androidx's ArrayMap, whose entry is the iterator itself and throws
                // IllegalStateException after remove.
                return new Map.Entry() {
                    @Override
                    public Object getKey() {
                        return map.j(at);
                    }

                    @Override
                    public Object getValue() {
                        return map.valueAt(at);
                    }

                    @Override
                    public Object setValue(Object value) {
                        return map.setValueAt(at, value);
                    }

                    @Override
                    public boolean equals(Object o) {
                        return o instanceof Map.Entry && Objects.equals(getKey(), ((Map.Entry) o).getKey())
                                && Objects.equals(getValue(), ((Map.Entry) o).getValue());
                    }

                    @Override
                    public int hashCode() {
                        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
                    }

                    @Override
                    public String toString() {
                        return getKey() + "=" + getValue();
                    }
                };
            default:
                return map.valueAt(at);
        }
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        canRemove = false;
        map.h(--index);
    }
}
