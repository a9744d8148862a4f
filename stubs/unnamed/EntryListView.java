// Stand-in for guava's RegularImmutableMap entry list under the name the code uses: the entries of
// an ImmutableEntrySet read from its array of alternating keys and values (values first when the
// set is compact).
package unnamed;

import java.util.AbstractMap;

/** The entries of an ImmutableEntrySet as a list. */
public final class EntryListView extends ReadOnlyList {
    public final ImmutableEntrySet set;

    public EntryListView(ImmutableEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= set.count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + set.count);
        }
        int keyOffset = set.isCompact ? 1 : 0;
        Object key = set.entries[2 * index + keyOffset];
        Object value = set.entries[2 * index + (keyOffset ^ 1)];
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public int size() {
        return set.count;
    }
}
