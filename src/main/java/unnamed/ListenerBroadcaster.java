/*
 * Passes one change notification on to every listener registered in the owning ListenerRegistry,
 * after a main-thread check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerBroadcaster implements ChangeListener {
    public final ListenerRegistry owner;

    public ListenerBroadcaster(ListenerRegistry registry) {
        this.owner = registry;
    }

    @Override // unnamed.ChangeListener
    public final void notifyChanged(boolean fromBottom) {
        Assertions.checkMainThread();
        ArrayList arrayList;
        // The set is copied under the registry's lock and notified outside it, so listeners can
        // register or unregister mid-loop. Notification order follows HashSet iteration, which is
        // unspecified.
        synchronized (this.owner) {
            arrayList = new ArrayList((HashSet) this.owner.listeners);
        }
        for (ChangeListener listener : (ArrayList<ChangeListener>) arrayList) {
            listener.notifyChanged(fromBottom);
        }
    }
}
