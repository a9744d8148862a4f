// Stand-in for guava's Futures.immediateFailedFuture result, used under this renamed name.
package unnamed;

/** A future that has already failed. */
public class FailedFuture extends ListFuture {
    public FailedFuture(Throwable failure) {
        setException(failure);
    }
}
