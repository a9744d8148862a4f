// Stand-in for androidx.lifecycle.LifecycleRegistry, under the name the code uses: the state of
// one owner's lifecycle, moved by the events handed to it and passed on to its observers.
package unnamed;

import java.util.ArrayList;

public final class LifecycleEventRegistry {
    public final Object owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    private final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    public LifecycleEventRegistry(Object owner) {
        this.owner = owner;
    }

    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        if (state == event.target) return;
        state = event.target;
        for (LifecycleEventObserver o : new ArrayList<>(observers)) o.onStateChanged(owner, event);
    }
}
