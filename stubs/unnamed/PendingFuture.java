// Stand-in for guava's ListenableFuture as the media session code uses it, under this renamed
// name: a future whose listeners run on a given executor once it is done.
package unnamed;

/** A future that runs listeners when it completes. */
public interface PendingFuture extends ResultFuture {
}
