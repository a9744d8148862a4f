// Stand-in for androidx.savedstate's SavedStateRegistry.SavedStateProvider, under the name the
// code uses: gives the state to save under its key.
package unnamed;

import android.os.Bundle;

/** Supplies saved state. */
public interface StateProvider {
    Bundle saveState();
}
