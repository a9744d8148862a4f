// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer, used under this renamed name.
package unnamed;

/** Completes the future it was handed for, once. */
public class Completer {
    public final ListFuture future;

    public Completer(ListFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }
}
