// Stand-in for androidx.lifecycle's SavedStateHandlesProvider, under the name the code uses: the
// provider that keeps the saved state of the owner's SavedStateHandles across restarts.
package unnamed;

import android.os.Bundle;

/** Saves and restores the state of the owner's saved state handles. */
public final class HandlesProvider implements StateProvider {
    public static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider";

    public final StateRegistry registry;
    public final ViewModelOwner owner;
    /** State saved under each handle's key. */
    public Bundle state;
    public boolean restored;

    public HandlesProvider(StateRegistry registry, ViewModelOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    /** Takes this provider's restored state from the registry, once. */
    public void performRestore() {
        if (!restored) {
            Bundle previous = registry.consumeRestoredStateForKey(KEY);
            Bundle merged = new Bundle();
            if (state != null) {
                merged.putAll(state);
            }
            if (previous != null) {
                merged.putAll(previous);
            }
            state = merged;
            restored = true;
        }
    }

    @Override
    public Bundle saveState() {
        Bundle out = new Bundle();
        if (state != null) {
            out.putAll(state);
        }
        restored = false;
        return out;
    }
}
