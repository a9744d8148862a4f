// Stand-in for androidx.collection ArrayMap's entry set under the name the code uses: a set view of
// a CompactMap whose elements are chosen by kind as in KeyIterator (2 entries, 1 keys).
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** A set view of a CompactMap; removals write through. */
public final class CollectionView extends AbstractSet {
    public final CompactMap map;
    public final byte kind;

    public CollectionView(CompactMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return new KeyIterator(map, kind);
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        if (kind == 1) {
            return map.containsKey(o);
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        int index = map.a(entry.getKey());
        return index >= 0 && java.util.Objects.equals(map.valueAt(index), entry.getValue());
    }
}
