// Stand-in for guava's UnmodifiableListIterator under the name the code uses: a list iterator whose
// changing operations throw.
package unnamed;

import java.util.ListIterator;

/** A list iterator that cannot change its list. */
public abstract class ReadOnlyIterator implements ListIterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
