// Stand-in for guava's AbstractFuture as the code's futures extend it (set, setException, setFuture
// under the renamed names complete, fail and completeWith), used under this renamed name. It
// extends guava's real AbstractFuture and keeps its state where the code reads it.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** A future completed by its owner: with a value, a failure, another future, or cancelled. */
public class BaseFuture extends AbstractFuture implements ResultFuture {
    /** null while pending, a CancelledState once cancelled, else the outcome (value or failure). */
    public volatile Object state;

    public boolean complete(Object value) {
        boolean done = set(value);
        if (done) state = value;
        return done;
    }

    public boolean fail(Throwable error) {
        boolean done = setException(error);
        if (done) state = error;
        return done;
    }

    /** Completes this future as the other one completes. */
    public boolean completeWith(ListenableFuture<?> other) {
        return setFuture(other);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) state = new CancelledState(mayInterruptIfRunning);
        return cancelled;
    }
}
