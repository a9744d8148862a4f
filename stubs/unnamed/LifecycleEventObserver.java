// Stand-in for androidx.lifecycle.LifecycleEventObserver: told each event of a lifecycle.
package unnamed;

public interface LifecycleEventObserver {
    void onStateChanged(Object owner, LifecycleEvent event);
}
