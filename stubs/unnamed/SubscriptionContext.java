// Stand-in for mbassador's SubscriptionContext, used under this renamed name.
package unnamed;

import java.util.Collection;

/** What a subscription's dispatchers share: the bus configuration, the handler and error handlers. */
public class SubscriptionContext {
    public final CallbackHost config;
    public final Object handler;
    public final Collection errorHandlers;

    public SubscriptionContext(CallbackHost config, HandlerMetadata handler, Collection errorHandlers, byte kind) {
        this.config = config;
        this.handler = handler;
        this.errorHandlers = errorHandlers;
    }

    /** Passes a handler failure to every error handler (each a java.util.function.Consumer). */
    public void handleError(Throwable error) {
        if (errorHandlers == null) {
            return;
        }
        for (Object h : errorHandlers) {
            ((java.util.function.Consumer) h).accept(error);
        }
    }
}
