/*
 * Fans start, stop and destroy events out to every registered listener; the set is backed by a
 * WeakHashMap, so a listener nothing else references drops out without being removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleObserver {

    public final Set listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onStart() {
        // Each event loops over the list returned by Assertions.snapshot rather than iterating the
        // live weak set directly.
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) Assertions.snapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) Assertions.snapshot(listeners)) {
            listener.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) Assertions.snapshot(listeners)) {
            listener.onDestroy();
        }
    }
}
