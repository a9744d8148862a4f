// Stand-in for androidx.concurrent:concurrent-futures' AbstractResolvableFuture, under this renamed
// name: a future completed once by set, setException or cancel (an atomic compare-and-set of its
// value), that then wakes its waiters and runs its listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future whose value is null while pending, then the result, a failure or a cancellation. */
public abstract class ResolvableFutureBase implements PendingFuture {
    /** Sets a future's value only when it still holds the expected one. */
    public static final class AtomicHelper {
        public boolean casValue(ResolvableFutureBase future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    /** The value of a future set to null. */
    public static final Object NULL = new Object();

    /** A cancelled future's value. */
    public static final class Cancellation {
        public final boolean interrupt;

        public Cancellation(boolean interrupt) {
            this.interrupt = interrupt;
        }
    }

    public volatile Object value;
    private final List<Object[]> listeners = new ArrayList<>();

    /** Wakes the future's waiters and runs its listeners, once its value is set. */
    public static void complete(ResolvableFutureBase future) {
        List<Object[]> toRun;
        synchronized (future) {
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
            future.notifyAll();
        }
        for (Object[] listener : toRun) {
            try {
                ((Executor) listener[1]).execute((Runnable) listener[0]);
            } catch (RuntimeException e) {
                android.util.Log.e("ResolvableFuture", "listener failed", e);
            }
        }
    }

    /** Completes with result; false when already complete. */
    public boolean set(Object result) {
        if (ATOMIC_HELPER.casValue(this, null, result == null ? NULL : result)) {
            complete(this);
            return true;
        }
        return false;
    }

    /** Completes with a failure; false when already complete. */
    public boolean setException(Throwable throwable) {
        if (ATOMIC_HELPER.casValue(this, null, new androidx.concurrent.futures.a(throwable))) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (ATOMIC_HELPER.casValue(this, null, new Cancellation(mayInterruptIfRunning))) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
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
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object v = value;
        if (v instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (v instanceof androidx.concurrent.futures.a) {
            throw new ExecutionException(((androidx.concurrent.futures.a) v).exception);
        }
        return v == NULL ? null : v;
    }
}
