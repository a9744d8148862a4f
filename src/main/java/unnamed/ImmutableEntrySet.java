/*
 * A read-only entry-set view of a ReadOnlyMap. Its size is the stored count, and iteration and
 * copying go through the list from createList, an EntryListView over this set.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ReadOnlySet {
    public final transient ReadOnlyMap map;
    public final transient Object[] entries;
    public final transient boolean isCompact;
    public final transient int count;

    public ImmutableEntrySet(ReadOnlyMap map, Object[] entries, int compact, int count) {
        this.map = map;
        this.entries = entries;
        this.isCompact = compact != 0;
        this.count = count;
    }

    @Override 
    public final int copyTo(int offset, Object[] array) {
        return asList().copyTo(offset, array);
    }

    @Override 
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object object = entry.getValue();
            // Membership looks up the entry's key in the map and compares the values, so an entry
            // whose value is null is never reported as contained.
            if (object != null && object.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public final boolean isView() {
        return true;
    }

    @Override 
    public final ReadOnlyIterator readOnlyIterator() {
        return asList().listIterator(0);
    }

    @Override 
    public final Iterator iterator() {
        return readOnlyIterator();
    }

    @Override 
    public final ReadOnlyList createList() {
        return new EntryListView(this);
    }

    @Override 
    public final int size() {
        return this.count;
    }
}
