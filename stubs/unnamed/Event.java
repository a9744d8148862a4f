// Stand-in for guava's AbstractFuture as its synchronized atomic helper (MediaUtils'
// compareAndSet and getAndClear methods) sees it under this renamed name: the listeners head
// (state), the result (value) and the waiting threads (waiters).
package unnamed;

/** The fields of a future that its atomic helper swaps. */
public class Event {
    public volatile State state;
    public volatile Object value;
    public volatile Waiter waiters;
}
