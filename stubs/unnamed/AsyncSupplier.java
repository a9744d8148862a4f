// Stand-in for the library's supplier interface that EmptyResultSupplier implements under this
// renamed name.
package unnamed;

/** Starts a piece of work and hands back its pending result. */
public interface AsyncSupplier {
    PendingResult run();
}
