// Stand-in for the iterator of the library's linked set (ReferenceSet) under this renamed name: it
// walks the nodes from the head and skips weakly held elements that were collected (read-only).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates a ReferenceSet's elements, newest first. */
public final class EntryIterator implements Iterator {
    public final ReferenceSet set;
    private LinkedEntry node;
    private Object nextValue;

    public EntryIterator(ReferenceSet set) {
        this.set = set;
        this.node = set.head;
        advance();
    }

    /** The weak-mode iterator; it walks the same way and skips collected elements. */
    public EntryIterator(ReferenceSet set, byte marker) {
        this(set);
    }

    private void advance() {
        nextValue = null;
        while (node != null && nextValue == null) {
            nextValue = node.get();
            node = node.next;
        }
    }

    @Override
    public boolean hasNext() {
        return nextValue != null;
    }

    @Override
    public Object next() {
        if (nextValue == null) {
            throw new NoSuchElementException();
        }
        Object value = nextValue;
        advance();
        return value;
    }
}
