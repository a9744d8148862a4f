// Stand-in for the future an async task of guava's (TrustedListenableFutureTask) hands over, used
// under this renamed name.
package unnamed;

/** A future that another one completes with. */
public class DependentFuture extends BaseFuture {
}
