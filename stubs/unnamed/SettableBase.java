// Stand-in for guava's AbstractFuture as a settable future, under this renamed name: completed by
// set or setException (see ResolvableFutureBase).
package unnamed;

/** A future its owner completes. */
public abstract class SettableBase extends ResolvableFutureBase {
}
