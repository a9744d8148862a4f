// Stand-in for guava's ImmediateFuture (what Futures.immediateFuture returns), used under this
// renamed name: a future that is complete from the start.
package unnamed;

/** A future already holding its value; listeners run at once on their executor. */
public final class ImmediateResult extends ListFuture {
    public ImmediateResult(Object value) {
        set(value);
    }
}
