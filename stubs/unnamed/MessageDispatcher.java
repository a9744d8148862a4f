// Stand-in for mbassador's IMessageDispatcher, used under this renamed name.
package unnamed;

/** Delivers a message to the listeners of a subscription. */
public interface MessageDispatcher {
    void dispatch(Object message, Iterable listeners);
}
