// Stand-in for mbassador's ReflectiveHandlerInvocation, used under this renamed name.
package unnamed;

/** Calls the handler method by reflection; failures go to the context's error handlers. */
public class DefaultInvoker extends ContextHolder implements HandlerInvocation {
    public DefaultInvoker(SubscriptionContext context) {
        super(context);
    }

    @Override
    public void invoke(Object listener, Object message) {
        SubscriptionContext ctx = (SubscriptionContext) context;
        try {
            ((HandlerMetadata) ctx.handler).method.invoke(listener, message);
        } catch (ReflectiveOperationException e) {
            ctx.handleError(e.getCause() != null ? e.getCause() : e);
        }
    }
}
