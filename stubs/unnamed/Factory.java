// Stand-in for androidx.lifecycle's ViewModelProvider.Factory, which the code uses under this
// renamed name.
package unnamed;

/** Makes a ViewModel of the given class. */
public interface Factory {
    ViewModel create(ClassRef modelClass, Defaults extras);
}
