// Stand-in for androidx.lifecycle's ViewModelProvider.Factory, used under this renamed name.
package unnamed;

/** Makes the view model asked for, given the creation extras. */
public interface ViewModelFactory {
    ViewModelBase createViewModel(ClassRef classRef, ContextHolder extras);
}
