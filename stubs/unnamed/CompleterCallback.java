// Stand-in for guava's AbstractFuture under this renamed name: a future completed once, by
// setResult or cancel, that wakes its waiting threads (WaiterNode) and runs its
// listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;

/** A future whose value is null while pending, then the result or a CancelledMarker. */
public abstract class CompleterCallback implements ResultFuture {
    /** Sets the thread of a waiter node (AbstractFuture's atomic helper). */
    public static final Helper helper = new Helper();

    /** Writes a waiter node's fields. */
    public static final class Helper {
        public void setThread(WaiterNode node, Thread thread) {
            node.waiter = thread;
        }
    }

    public volatile Object value;
    public WaiterNode waiters = WaiterNode.SENTINEL;
    private final List<Object[]> listeners = new ArrayList<>();

    /** Completes with result; false when already complete. */
    public boolean setResult(Object result) {
        return complete(result == null ? NULL : result);
    }

    private static final Object NULL = new Object();

    private boolean complete(Object outcome) {
        List<Object[]> toRun;
        WaiterNode node;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = outcome;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            node = waiters;
            waiters = WaiterNode.SENTINEL;
        }
        for (; node != null && node != WaiterNode.SENTINEL; node = node.next) {
            Thread thread = node.waiter;
            if (thread != null) {
                node.waiter = null;
                LockSupport.unpark(thread);
            }
        }
        // An executor that throws here stops the loop, and the throw reaches whoever called
        // setResult or cancel. Guava's AbstractFuture catches and logs such a failure and runs the
        // remaining listeners.
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Guava calls interruptTask when mayInterruptIfRunning, then afterDone; this stub has
        // neither hook and only hands the flag to the marker.
        return complete(new CancelledMarker(mayInterruptIfRunning));
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledMarker;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // A null listener or executor is accepted here, unlike Guava, which throws
        // NullPointerException.
        synchronized (this) {
            if (value == null) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        try {
            return await(-1);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return await(System.nanoTime() + unit.toNanos(timeout));
    }

    /** Parks on a waiter node until complete or past deadline (-1: none). */
    private Object await(long deadline) throws InterruptedException, ExecutionException, TimeoutException {
        while (value == null) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            WaiterNode node = new WaiterNode();
            synchronized (this) {
                if (value != null) {
                    break;
                }
                node.next = waiters;
                waiters = node;
            }
            if (deadline == -1) {
                LockSupport.park(this);
            } else {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                LockSupport.parkNanos(this, left);
            }
        }
        Object outcome = value;
        if (outcome instanceof CancelledMarker) {
            throw new CancellationException("Task was cancelled.");
        }
        return outcome == NULL ? null : outcome;
    }
}
