// Stand-in for media3's ListenerSet.Event (androidx.media3.common.util.ListenerSet), which the code
// implements under this renamed name: one event delivered to each listener of a set.
package unnamed;

/** Delivers one event to a listener. */
public interface EventSink {
    void dispatch(Object listener);
}
