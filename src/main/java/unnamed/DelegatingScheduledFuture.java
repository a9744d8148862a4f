/*
 * Joins a result future and a scheduled timer into one ScheduledFuture. Result retrieval,
 * completion, cancellation status and listeners all go to delegate, while remaining delay and
 * ordering go to scheduled. Cancelling goes through delegate first and reaches the timer only if
 * that succeeds.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledFuture extends LazyFactory implements ScheduledFuture, ResultFuture, Future {
    public final CompleterCallback delegate;
    /**
     * This is the timer half, used only by getDelay, compareTo and the follow-up cancel.
     */
    public final ScheduledFuture scheduled;

    public DelegatingScheduledFuture(CompleterCallback delegate, ScheduledFuture scheduled) {
        super((byte) 8);
        this.delegate = delegate;
        this.scheduled = scheduled;
    }

    public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean flag) {
        // Delegate is cancelled first, and the timer is cancelled with the same flag only when
        // that call returns true. If the delegate cancel fails, the scheduled task stays in place,
        // and the caller gets the delegate's result.
        boolean cancel = cancelDelegate(flag);
        if (cancel) {
            this.scheduled.cancel(flag);
        }
        return cancel;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Ordering follows the timer's remaining delay; an argument that isn't Delayed fails at
        // this cast with ClassCastException.
        Delayed delayed = (Delayed) obj;
        return this.scheduled.compareTo(delayed);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduled.getDelay(timeUnit);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // unnamed.ObservableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final Object delegate() {
        return this.delegate;
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }
}
