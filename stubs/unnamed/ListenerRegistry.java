// Stand-in for the library's listener registry that a ListenerBroadcaster forwards for, under this
// renamed name: a set of ChangeListeners guarded by the registry's own lock.
package unnamed;

import java.util.HashSet;

/** The listeners that a ListenerBroadcaster tells about changes. */
public class ListenerRegistry {
    public final HashSet listeners = new HashSet();
}
