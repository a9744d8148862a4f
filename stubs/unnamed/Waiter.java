// Stand-in for guava's AbstractFuture.Waiter, which MediaUtils' future helpers handle under this
// renamed name: a thread blocked in get, linked to the next; TOMBSTONE marks a done future.
package unnamed;

/** A thread waiting for a future, in a linked list. */
public final class Waiter {
    public static final Waiter TOMBSTONE = new Waiter(false);

    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        this.thread = Thread.currentThread();
    }

    private Waiter(boolean unused) {
    }
}
