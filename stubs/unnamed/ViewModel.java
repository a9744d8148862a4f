// Stand-in for androidx.lifecycle's ViewModel, which the code uses under this renamed name: state
// of a screen kept by its owner's store.
package unnamed;

/** A screen's state object, kept in a ViewModel store. */
public class ViewModel {
}
