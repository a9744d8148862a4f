// Stand-in for mbassador's IHandlerInvocation, used under this renamed name.
package unnamed;

/** Calls a handler method of a listener with a message. */
public interface HandlerInvocation {
    void invoke(Object listener, Object message);
}
