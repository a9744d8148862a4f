// Stand-in for the library's event consumer interface (media3's ListenerSet.Event: an action run
// against each listener) under this renamed name.
package unnamed;

/** An action applied to one listener. */
public interface ThrowingConsumer {
    void accept(Object listener);
}
