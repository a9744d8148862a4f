// Stand-in for guava's Futures.getDone, under this renamed name.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Helpers for completed futures. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /**
     * The value of a future that is done, waiting through interrupts; a failure throws
     * ExecutionException, a cancellation CancellationException.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
