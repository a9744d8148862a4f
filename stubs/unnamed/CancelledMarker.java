// Stand-in for guava's AbstractFuture.Cancellation under this renamed name: the value a
// CompleterCallback holds once it was cancelled.
package unnamed;

/** Marks a cancelled future; holds whether cancel asked to interrupt. */
public final class CancelledMarker {
    public final boolean interrupt;

    public CancelledMarker(boolean interrupt) {
        this.interrupt = interrupt;
    }
}
