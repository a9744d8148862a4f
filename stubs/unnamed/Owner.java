// Stand-in for androidx.lifecycle's ViewModelStoreOwner, which the code uses under this renamed
// name.
package unnamed;

import java.util.Map;

/** Holds the ViewModels of a screen, by key. */
public interface Owner {
    Map<String, ViewModel> getViewModelStore();
}
