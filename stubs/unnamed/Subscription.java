// Stand-in for mbassador's Subscription, used under this renamed name.
package unnamed;

/** One handler's listeners, and the dispatcher that delivers messages to them. */
public class Subscription {
    public final SubscriptionContext context;
    public final MessageDispatcher dispatcher;
    public final SubscriberSet subscribers;

    public Subscription(SubscriptionContext context, MessageDispatcher dispatcher, SubscriberSet subscribers) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.subscribers = subscribers;
    }

    public void subscribe(Object listener) {
        subscribers.add(listener);
    }

    public boolean unsubscribe(Object listener) {
        return subscribers.remove(listener);
    }

    public void publish(Object message) {
        dispatcher.dispatch(message, subscribers);
    }
}
