// Stand-in for the cancellation marker of Guava's AbstractFuture, renamed m0 in the code: the value
// a future holds once it was cancelled.
package unnamed;

public final class m0 {
    /** Whether the cancel asked to interrupt a running task. */
    public final boolean a;

    public m0(boolean interrupt) {
        this.a = interrupt;
    }
}
