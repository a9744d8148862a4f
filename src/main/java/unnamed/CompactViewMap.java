/*
 * Adds the java.util.Map surface to CompactMap. The three collection views are created on first
 * request and cached in fields, so later calls return the same object. The bulk key operations
 * loop over a collection and call CompactMap's single-key methods. compute, merge, forEach and
 * replaceAll pass this map to the default Map algorithms in Map$_CC. putAll grows storage once
 * before inserting, so a large copy avoids repeated resizing.
 */
package unnamed;

import j$.util.Map$_CC;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public class CompactViewMap extends CompactMap implements Map, j$.util.Map {
    /**
     * These lazily created views stay null until the first entrySet, keySet or values call, and
     * are reused after that.
     */
    public CollectionView entrySetView;
    public KeySetView keySetView;
    public ValuesView valuesView;

    public CompactViewMap(int i) {
        super(i);
    }

    public CompactViewMap(CompactViewMap other) {
        super(other);
    }

    @Override
    public Object compute(Object obj, BiFunction biFunction) {
        return Map$_CC.$default$compute(this, obj, biFunction);
    }

    @Override
    public Object computeIfAbsent(Object obj, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, obj, function);
    }

    @Override
    public Object computeIfPresent(Object obj, BiFunction biFunction) {
        return Map$_CC.$default$computeIfPresent(this, obj, biFunction);
    }

    @Override
    public final Set entrySet() {
        CollectionView view = this.entrySetView;
        if (view != null) {
            return view;
        }
        CollectionView newView = new CollectionView(this, (byte) 2);
        this.entrySetView = newView;
        return newView;
    }

    @Override
    public void forEach(BiConsumer biConsumer) {
        Map$_CC.$default$forEach(this, biConsumer);
    }

    /**
     * Returns false at the first key the map lacks, and an empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Set keySet() {
        KeySetView view = this.keySetView;
        if (view != null) {
            return view;
        }
        KeySetView newView = new KeySetView(this);
        this.keySetView = newView;
        return newView;
    }

    @Override
    public Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return Map$_CC.$default$merge(this, obj, obj2, biFunction);
    }

    /**
     * Detects a change by comparing the size before and after, so absent or repeated keys simply
     * leave the count unchanged. For example, size 5 with [a, a, z], where only a is present, ends
     * at size 4 and returns true.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return i != this.size;
    }

    @Override
    public final void putAll(Map map) {
        int i = this.size;
        // Reserves room for the sum of both sizes up front, and overlapping keys only make this an
        // over-estimate. For example, 3 + 4 reserves 7 even if two keys collide and the result
        // holds 5.
        ensureCapacity(map.size() + i);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        Map$_CC.$default$replaceAll(this, biFunction);
    }

    @Override
    public final Collection values() {
        ValuesView valuesView;
        valuesView = this.valuesView;
        if (valuesView == null) {
            valuesView = new ValuesView(this);
            this.valuesView = valuesView;
        }
        return valuesView;
    }
}
