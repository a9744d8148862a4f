// Stand-in for mbassador's FilteredMessageDispatcher, used under this renamed name.
package unnamed;

/** Passes a message on only when every filter of the handler accepts it. */
public class FilteringDispatcher implements MessageDispatcher {
    public final MessageDispatcher delegate;
    public SubscriptionContext context;

    public FilteringDispatcher(MessageDispatcher delegate) {
        this.delegate = delegate;
        MessageDispatcher inner = delegate;
        while (inner instanceof EnvelopeDispatcher) {
            inner = ((EnvelopeDispatcher) inner).delegate;
        }
        if (inner instanceof DirectDispatcher) {
            context = ((DirectDispatcher) inner).context;
        }
    }

    @Override
    public void dispatch(Object message, Iterable listeners) {
        if (context != null) {
            for (java.util.function.BiPredicate filter : ((HandlerMetadata) context.handler).filterInstances) {
                if (!filter.test(message, context)) {
                    return;
                }
            }
        }
        delegate.dispatch(message, listeners);
    }
}
