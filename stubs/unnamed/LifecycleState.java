// Stand-in for androidx.lifecycle.Lifecycle.State, under the name the code uses: where a lifecycle
// is, in order.
package unnamed;

public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
