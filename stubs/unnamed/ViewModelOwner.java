// Stand-in for androidx.lifecycle's ViewModelStoreOwner where the code names it under this second
// renamed name (the owner whose saved state handles are kept).
package unnamed;

/** Holds the ViewModels of a screen. */
public interface ViewModelOwner extends Owner {
}
