// Stand-in for Guava's UnmodifiableListIterator, which the code calls under this renamed name: a
// list iterator whose add, remove and set throw.
package unnamed;

import java.util.ListIterator;

/** A list iterator that can't change its list. */
public abstract class x0 implements ListIterator {

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
