/*
 * One element of a CountMap with its count, read live from the map; the entry keeps the element's
 * position and looks it up again when that position no longer holds the element.
 */
package unnamed;

public final class MultisetEntry {
    public final CountMap backing;
    public final Object element;
    public int index;

    public MultisetEntry(CountMap map, int position) {
        this.backing = map;
        this.element = map.keys[position];
        this.index = position;
    }

    /**
     * Returns 0 once the element is gone from the map, since indexOf then gives -1.
     */
    public final int getCount() {
        int current = this.index;
        Object obj = this.element;
        CountMap map = this.backing;
        // Look the element up again if the cached index is stale
        if (current == -1 || current >= map.size || !Objects2.areEqual(obj, map.keys[current])) {
            this.index = map.indexOf(obj);
        }
        int found = this.index;
        if (found == -1) {
            return 0;
        }
        return map.counts[found];
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash both depend on the live count, so they can change when the map
        // changes.
        if (obj instanceof MultisetEntry) {
            MultisetEntry other = (MultisetEntry) obj;
            return getCount() == other.getCount() && Objects2.areEqual(this.element, other.element);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int elementHash;
        Object obj = this.element;
        if (obj == null) {
            elementHash = 0;
        } else {
            elementHash = obj.hashCode();
        }
        return getCount() ^ elementHash;
    }

    @Override
    public final String toString() {
        String string = String.valueOf(this.element);
        int count = getCount();
        // A count of 1 prints just the element; other counts print, e.g., "a x 3".
        if (count == 1) {
            return string;
        }
        StringBuilder builder = new StringBuilder(string);
        builder.append(" x ");
        builder.append(count);
        return builder.toString();
    }
}
