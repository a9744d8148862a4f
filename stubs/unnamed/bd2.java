// Stand-in for Guava's SettableFuture, which the code calls under this renamed name: a future set
// once from outside. Field l holds its outcome: null while pending, an m0 once cancelled, a
// Throwable wrapper on failure, or the value.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class bd2 implements r21<Object> {
    private static final Object NULL = new Object();

    public volatile Object l;

    /** Sets the value; false if the future was already done. */
    public synchronized boolean k(Object value) {
        return complete(value == null ? NULL : value);
    }

    /** Fails the future; false if it was already done. */
    public synchronized boolean l(Throwable error) {
        return complete(new Failure(error));
    }

    private synchronized boolean complete(Object outcome) {
        if (l != null) {
            return false;
        }
        l = outcome;
        notifyAll();
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new m0(mayInterruptIfRunning));
    }

    @Override
    public boolean isCancelled() {
        return l instanceof m0;
    }

    @Override
    public boolean isDone() {
        return l != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (l == null) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (l == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = l;
        if (outcome instanceof m0) {
            throw new CancellationException();
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).error);
        }
        return outcome == NULL ? null : outcome;
    }

    private static final class Failure {
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
