// Stand-in for mbassador's SynchronizedHandlerInvocation, used under this renamed name.
package unnamed;

/** Runs the wrapped invocation while holding the listener's lock. */
public class SynchronizedInvocation extends ContextHolder implements HandlerInvocation {
    public HandlerInvocation delegate;

    public SynchronizedInvocation(SubscriptionContext context) {
        super(context);
    }

    @Override
    public void invoke(Object listener, Object message) {
        synchronized (listener) {
            delegate.invoke(listener, message);
        }
    }
}
