// Stand-in for androidx.collection's SimpleArrayMap under the name the code uses: a map kept in
// two parallel arrays (keys and values) in insertion order, looked up by a linear scan, with
// index access (a: index of a key, j: key at an index, h: remove at an index).
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** A small map in parallel arrays. */
public class CompactMap {
    public Object[] keys;
    public Object[] values;
    public int size;

    public CompactMap(int capacity) {
        this.keys = new Object[Math.max(capacity, 0)];
        this.values = new Object[Math.max(capacity, 0)];
    }

    /** A copy of other's entries. */
    public CompactMap(CompactMap other) {
        this(other != null ? other.size : 0);
        if (other != null) {
            System.arraycopy(other.keys, 0, keys, 0, other.size);
            System.arraycopy(other.values, 0, values, 0, other.size);
            this.size = other.size;
        }
    }

    /** The index of key, or -1 when it is absent. */
    public int a(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** The key at index. */
    public Object j(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public Object setValueAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    /** Removes the entry at index, moving the later entries down; returns its value. */
    public Object h(int index) {
        Object old = values[index];
        int moved = size - index - 1;
        System.arraycopy(keys, index + 1, keys, index, moved);
        System.arraycopy(values, index + 1, values, index, moved);
        size--;
        keys[size] = null;
        values[size] = null;
        return old;
    }

    /** Grows the arrays to hold at least capacity entries. */
    public void ensureCapacity(int capacity) {
        if (keys.length < capacity) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    public Object get(Object key) {
        int index = a(key);
        return index >= 0 ? values[index] : null;
    }

    public boolean containsKey(Object key) {
        return a(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values[i], value)) {
                return true;
            }
        }
        return false;
    }

    public Object put(Object key, Object value) {
        int index = a(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (size == keys.length) {
            ensureCapacity(Math.max(4, size * 2));
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public Object remove(Object key) {
        int index = a(key);
        return index >= 0 ? h(index) : null;
    }

    public void clear() {
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        size = 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof java.util.Map)) {
            return false;
        }
        java.util.Map map = (java.util.Map) other;
        if (map.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!Objects.equals(values[i], map.get(keys[i])) || !map.containsKey(keys[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys[i]).append('=').append(values[i]);
        }
        return sb.append('}').toString();
    }
}
