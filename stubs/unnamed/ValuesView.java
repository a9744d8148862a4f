// Stand-in for androidx.collection ArrayMap's values collection under the name the code uses: the
// values of a CompactMap in index order; removals write through.
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/** The values of a CompactMap. */
public final class ValuesView extends AbstractCollection {
    public final CompactMap map;

    public ValuesView(CompactMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new KeyIterator(map, (byte) 0);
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
        return map.containsValue(o);
    }
}
