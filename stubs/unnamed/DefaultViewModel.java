// Stand-in for the plain view model androidx.lifecycle's default factory makes (a ViewModel with no
// state), used under this renamed name.
package unnamed;

/** A view model holding nothing. */
public class DefaultViewModel extends ViewModelBase {
}
