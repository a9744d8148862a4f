// Stand-in for guava's AbstractFuture.Listener, which MediaUtils' future helpers handle under this
// renamed name: one listener and its executor, linked to the next; TOMBSTONE marks a future whose
// listeners have run.
package unnamed;

import java.util.concurrent.Executor;

/** A listener of a future, in a linked list. */
public final class State {
    public static final State TOMBSTONE = new State(null, null);

    public final Runnable task;
    public final Executor executor;
    public State next;

    public State(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
