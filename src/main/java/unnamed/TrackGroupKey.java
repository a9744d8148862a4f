/*
 * Pairs a set of items with optional metadata as a value for equality and hashing, with EMPTY as
 * the shared key holding no items and no metadata.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TrackGroupKey {
    public static final TrackGroupKey EMPTY;
    public final Set items;
    public final Metadata extra;

    static {
        // The list is always empty here, so only the zero-size branch runs and EMPTY holds
        // EmptyItemSet.INSTANCE.
        ArrayList list = new ArrayList<>();
        int size = list.size();
        Set set;
        if (size != 0) {
            if (size != 1) {
                set = new LinkedHashSet<>(Capacities.forSize(list.size()));
                for (Object item : list) {
                    set.add(item);
                }
            } else {
                set = Collections.singleton(list.get(0));
            }
        } else {
            set = EmptyItemSet.INSTANCE;
        }
        EMPTY = new TrackGroupKey(set, null);
    }

    public TrackGroupKey(final Set items, final Metadata extra) {
        this.items = items;
        this.extra = extra;
    }

    @Override
    public final boolean equals(final Object o) {
        // The pattern match rejects null and other types, and the items comparison goes through
        // the Set equals of the other key's items.
        if (o instanceof final TrackGroupKey other)
            return other.items.equals(items) && Objects2.equal(other.extra, extra);
        return false;
    }

    @Override
    public final int hashCode() {
        int result = 37;
        result = 41 * result + items.hashCode();
        // Null metadata adds 0, so keys with equal items and no metadata hash alike.
        result = 41 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }
}
