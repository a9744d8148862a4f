// Stand-in for the list node of the library's linked set (ReferenceSet) under this renamed name:
// kind 0 holds its element directly, kind 1 through a WeakReference.
package unnamed;

import java.lang.ref.WeakReference;

/** One node of a ReferenceSet's list; next leads away from the head. */
public final class LinkedEntry {
    public final byte kind;
    public Object value;
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(byte kind) {
        this.kind = kind;
    }

    /** A node placed in front of following, the former head. */
    public LinkedEntry(LinkedEntry following, byte kind) {
        this.kind = kind;
        this.next = following;
        following.previous = this;
    }

    /** The element, or null once a weakly held one was collected. */
    public Object get() {
        return kind == 0 ? value : ((WeakReference) value).get();
    }
}
