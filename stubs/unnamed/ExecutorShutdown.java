// Stand-in for the library's executor close helper (the steps of Java 19's ExecutorService.close)
// under this renamed name.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Shuts an executor down and waits for its tasks. */
public final class ExecutorShutdown {
    private ExecutorShutdown() {
    }

    /**
     * Shuts executor down and waits until its tasks end; an interrupt while waiting stops them
     * with shutdownNow and is re-asserted once they ended.
     */
    public static void shutdownOnClose(ExecutorService executor) {
        boolean interrupted = false;
        if (!executor.isTerminated()) {
            executor.shutdown();
            while (true) {
                try {
                    if (executor.awaitTermination(1L, TimeUnit.DAYS)) {
                        break;
                    }
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
