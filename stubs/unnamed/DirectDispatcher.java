// Stand-in for mbassador's MessageDispatcher (the plain one), used under this renamed name.
package unnamed;

/** Invokes the handler on every listener. */
public class DirectDispatcher implements MessageDispatcher {
    public final SubscriptionContext context;
    public final HandlerInvocation invocation;

    public DirectDispatcher(SubscriptionContext context, HandlerInvocation invocation) {
        this.context = context;
        this.invocation = invocation;
    }

    @Override
    public void dispatch(Object message, Iterable listeners) {
        for (Object listener : listeners) {
            invocation.invoke(listener, message);
        }
    }
}
