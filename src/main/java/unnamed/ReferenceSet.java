/*
 * Keeps a set of non-null elements by mapping each element to a LinkedEntry node in a backing map,
 * and chains those nodes through head, which points to the most recently added node. In mode 0
 * each node holds the element itself, and in any other mode it holds a WeakReference to it. add,
 * addAll, clear and remove change state under the write lock, and contains looks up under the read
 * lock. size, isEmpty and toArray read without locking. Equality and hashing use only a
 * per-instance serial taken from a static counter, not the contents.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReferenceSet implements Set {

    /**
     * Keys are the elements themselves and values are their LinkedEntry nodes, so membership and
     * duplicate checks follow the map's own key equality.
     */
    public final AbstractMap map;
    /**
     * Assigned once in the instance initializer, so every constructor path gets the next value of
     * idCounter.
     */
    public final long serial;
    /**
     * Set to 0 by the no-argument constructor and to 1 by the map-only constructor; the
     * two-argument constructor leaves the default 0, and createNode and iterator branch on it.
     */
    public byte mode;

    /**
     * Null exactly when no node has been added since the last clear, which is all isEmpty checks.
     */
    public LinkedEntry head;

    // The byte argument is ignored.
    public ReferenceSet(AbstractMap map, byte marker) {
        this.map = map;
    }

    /**
     * Uses a fresh HashMap and mode 0, so nodes hold strong references to their elements.
     */
    public ReferenceSet() {
        this(new HashMap<>(), (byte) 0);
        this.mode = 0;
    }

    /**
     * Mode 1 makes createNode wrap each element in a WeakReference inside its node.
     */
    public ReferenceSet(AbstractMap map) {
        this(map, (byte) 0);
        this.mode = 1;
    }

    /**
     * Static, so serials are unique across all instances rather than per set.
     */
    public static final AtomicLong idCounter = new AtomicLong();
    /**
     * Locking
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    {
        this.serial = idCounter.getAndIncrement();
    }

    /**
     * The previous node, when non-null, is handed to the LinkedEntry constructor together with a
     * byte that matches the branch taken, so add and addAll can link each new node to the current
     * head.
     */
    public final LinkedEntry createNode(Object element, LinkedEntry previous) {
        switch (mode) {
            case 0 -> {
                LinkedEntry node;
                if (previous != null) {
                    node = new LinkedEntry(previous, (byte) 0);
                } else {
                    node = new LinkedEntry((byte) 0);
                }
                node.value = element;
                return node;
            }
            default -> {
                LinkedEntry node;
                if (previous != null) {
                    node = new LinkedEntry(previous, (byte) 1);
                } else {
                    node = new LinkedEntry((byte) 1);
                }
                node.value = new WeakReference<>(element);
                return node;
            }
        }
    }

    @Override
    public final boolean add(Object element) {
        // Nulls are rejected before the lock is taken, so a null add never blocks and always
        // returns false.
        if (element == null) {
            return false;
        }

        var writeLock = lock.writeLock();
        try {
            writeLock.lock();

            var map = this.map;
            if (map.containsKey(element)) {
                return false;
            }

            // The node is built with the old head as its predecessor and only then becomes head;
            // the map entry is written last, while the write lock is still held.
            final LinkedEntry node = createNode(element, this.head);
            this.head = node;
            map.put(element, node);

            return true;
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        var writeLock = lock.writeLock();
        try {
            writeLock.lock();

            var updated = false;
            // Null values are skipped, and the result is true if at least one element was new. For
            // example, adding [a, null, a] to an empty set stores a once and returns true, and an
            // empty collection returns false.
            for (var value : collection) {
                if (value != null) {
                    var map = this.map;
                    boolean modified;

                    if (map.containsKey(value)) {
                        modified = false;
                    } else {
                        final LinkedEntry node = createNode(value, this.head);
                        this.head = node;
                        map.put(value, node);
                        modified = true;
                    }

                    updated |= modified;
                }
            }

            return updated;
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public final void clear() {
        var writeLock = lock.writeLock();
        try {
            writeLock.lock();
            // head and the map are both reset under one lock, so isEmpty and size agree afterward.
            this.head = null;
            this.map.clear();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public final boolean contains(Object element) {
        LinkedEntry node;
        var readLock = this.lock.readLock();
        try {
            readLock.lock();
            node = (LinkedEntry) this.map.get(element);
        } finally {
            readLock.unlock();
        }

        // The node check runs after the read lock is released; a mapped node counts as present
        // only when its get() returns non-null.
        if (node != null) {
            return node.get() != null;
        }

        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (getClass() != other.getClass()) {
            return false;
        }
        var set = (ReferenceSet) other;
        // Two sets are equal only when their serials match, whatever elements they hold.
        return this.serial == set.serial;
    }

    @Override
    public final int hashCode() {
        var serial = this.serial;
        // Folds the 64-bit serial into an int as Long.hashCode does, then adds 31; serial 5 gives
        // 36.
        return 31 + (((int) (serial ^ (serial >>> 32))));
    }

    @Override
    public final boolean isEmpty() {
        return this.head == null;
    }

    @Override
    public final Iterator iterator() {
        // Mode 0 uses the single-argument EntryIterator constructor, and every other mode uses the
        // one that also takes a byte.
        switch (mode) {
            case 0 -> {
                return new EntryIterator(this);
            }
            default -> {
                return new EntryIterator(this, (byte) 0);
            }
        }
    }

    @Override
    public final boolean remove(Object element) {
        var map = this.map;
        // contains takes and releases the read lock before the write lock is acquired, so the
        // entry is looked up again and null-checked once the write lock is held.
        var contains = contains(element);
        if (!contains) {
            return false;
        }

        var writeLock = this.lock.writeLock();
        var removed = false;
        try {
            writeLock.lock();

            var entry = ((LinkedEntry) map.get(element));
            if (entry != null) {
                // Removing the head node moves head to that node's next; any other node is
                // unlinked by joining its previous and next neighbours.
                if (entry == this.head) {
                    this.head = entry.next;
                } else {
                    var prev = entry.previous;
                    var next = entry.next;
                    if (prev != null) {
                        prev.next = next;
                        if (next != null) {
                            next.previous = prev;
                        }
                    } else if (next != null) {
                        next.previous = null;
                    }
                }

                // The map entry is dropped only after the links are adjusted, inside the same
                // write-locked block.
                map.remove(element);
                removed = true;
            }
        } finally {
            writeLock.unlock();
        }

        return removed;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public final int size() {
        // Counts map entries without taking the lock.
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        // The array holds the map's keys, which are the elements themselves.
        return this.map.keySet().toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // Follows the Collection.toArray(T[]) contract of the map's key set: the given array is
        // filled when it is large enough, otherwise a new one is allocated.
        return this.map.keySet().toArray(array);
    }
}
