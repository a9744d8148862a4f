// Stand-in for guava's AbstractFuture.Cancellation (the state of a cancelled future), used under
// this renamed name.
package unnamed;

/** The state of a cancelled future. */
public final class CancelledState {
    public final boolean wasInterrupted;

    public CancelledState(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
