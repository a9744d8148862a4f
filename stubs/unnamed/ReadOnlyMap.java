// Stand-in for guava's ImmutableMap under the name the code uses: an unchangeable map, read
// through get and its entry set.
package unnamed;

import java.util.AbstractMap;

/** An unchangeable map; subclasses give the entry set. */
public abstract class ReadOnlyMap extends AbstractMap {
    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }
}
