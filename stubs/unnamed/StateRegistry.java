// Stand-in for androidx.savedstate's SavedStateRegistry, under the name the code uses: providers
// by key, and the state restored for them.
package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Saved state of one owner, by key. */
public final class StateRegistry {
    public final Object providers = new ProviderMap();
    /** The state handed to performRestore, or null before it (or when there was none). */
    public Bundle restoredState;
    public boolean restored;

    /** Registers the provider under key; a key can be registered once. */
    public void registerProvider(String key, StateProvider provider) {
        if (((ProviderMap) providers).putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }

    /** Takes the state saved under key, once; null when there is none. */
    public Bundle consumeRestoredStateForKey(String key) {
        if (!restored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        }
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        if (restoredState.isEmpty()) {
            restoredState = null;
        }
        return state;
    }

    /** Restores from the saved bundle (null on a first start). */
    public void performRestore(Bundle savedState) {
        restoredState = savedState;
        restored = true;
    }

    /** Saves each provider's state under its key into out. */
    public void performSave(Bundle out) {
        Bundle components = new Bundle();
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        for (Map.Entry<String, StateProvider> entry : (ProviderMap) providers) {
            components.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        out.putAll(components);
    }
}
