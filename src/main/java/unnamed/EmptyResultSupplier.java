/*
 * AsyncSupplier whose run returns the shared CompletedResults.EMPTY result without doing any work.
 */
package unnamed;

public final class EmptyResultSupplier implements AsyncSupplier {
    @Override
    public final PendingResult run() {
        return CompletedResults.EMPTY;
    }
}
