// Stand-in for media3's ListenerSet.Event, used under this renamed name: one event, sent to each
// listener of a set in turn.
package unnamed;

/** Sends one event to one listener. */
public interface ListenerEvent {
    void invoke(Object listener);
}
