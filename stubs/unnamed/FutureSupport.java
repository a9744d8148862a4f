// Stand-in for guava's Futures.immediateFuture / immediateFailedFuture, used under this renamed
// name.
package unnamed;

/** Futures that are already complete. */
public final class FutureSupport {
    private FutureSupport() {
    }

    public static ResultFuture completed(Object value) {
        ListFuture f = new ListFuture();
        f.set(value);
        return f;
    }

    public static FailedFuture failed(Throwable failure) {
        return new FailedFuture(failure);
    }
}
