/*
 * Reports cancellation when the stored value is a CancelledMarker instance.
 */
package unnamed;

public abstract class AbstractCancellable extends CompleterCallback implements ResultFuture {
	@Override
	public final boolean isCancelled() {
		return this.value instanceof CancelledMarker;
	}
}
