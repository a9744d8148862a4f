// Stand-in for androidx.savedstate's SavedStateRegistryOwner, under the name the code uses.
package unnamed;

/** Something with a lifecycle and a saved state registry. */
public interface SavedStateOwner {
    LifecycleEventRegistry getLifecycle();

    StateRegistry getStateRegistry();
}
