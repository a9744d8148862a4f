// Stand-in for androidx.lifecycle's ViewModel, used under this renamed name.
package unnamed;

/** Base of view models; cleared once when their owner is gone for good. */
public abstract class ViewModelBase {
    private boolean cleared;

    /** Marks the model cleared and calls onCleared once. */
    public final void clear() {
        if (!cleared) {
            cleared = true;
            onCleared();
        }
    }

    protected void onCleared() {
    }
}
