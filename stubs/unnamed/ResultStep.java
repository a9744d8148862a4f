// Stand-in for media3's ListenerSet.IterationFinishedEvent, used under this renamed name: run for
// each listener once all events of one iteration were sent, with the flags of those events.
package unnamed;

/** Told, per listener, which events were sent in one iteration. */
public interface ResultStep {
    void attachTo(Object listener, SparseBooleanKey flags);
}
