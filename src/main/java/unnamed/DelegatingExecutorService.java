/*
 * Wraps a ThreadPoolExecutor as an ExecutorService that also works in try-with-resources. Every
 * ExecutorService method and toString forward unchanged to the wrapped pool, so queueing, task
 * state and shutdown all belong to that single pool. close instead hands the wrapper to
 * ExecutorShutdown.shutdownOnClose.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {

    /**
     * Static and volatile, so one value is shared by all wrappers, and a write on one thread is
     * visible to reads on other threads.
     */
    public static volatile int poolCount;

    /**
     * Receives every forwarded call, so shutting down the wrapper shuts down this pool, and a pool
     * shut down elsewhere reports as shut down here.
     */
    public final ThreadPoolExecutor executor;

    public DelegatingExecutorService(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void close() {
        // Passes the wrapper itself, not the inner pool, to the shutdown helper.
        ExecutorShutdown.shutdownOnClose(this);
    }

    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // As with ThreadPoolExecutor, returns the queued tasks that never started.
        return this.executor.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override
    public final String toString() {
        // Prints the pool's own description, including its run state and task counts, rather than
        // a description of the wrapper.
        return this.executor.toString();
    }

    @Override
    public final List invokeAll(Collection tasks,
                                long timeout, TimeUnit unit)
            throws InterruptedException {
        return this.executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks,
                                  long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        // The returned future yields result once task completes normally.
        return this.executor.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return this.executor.submit(task);
    }
}
