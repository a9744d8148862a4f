// Stand-in for mbassador's MessageHandler (handler metadata), used under this renamed name.
package unnamed;

import java.lang.reflect.Method;

/** What the bus knows about one handler method, read from its EventSubscription annotation. */
public class HandlerMetadata {
    /** The listener class a handler belongs to, with its settings annotation (may be null). */
    public static class Listener {
        public final Class listenerClass;
        public final ReferenceSettings referenceSettings;

        public Listener(Class listenerClass) {
            this.listenerClass = listenerClass;
            this.referenceSettings = (ReferenceSettings) listenerClass.getAnnotation(ReferenceSettings.class);
        }
    }

    public final Method method;
    public final Listener listener;
    public final Class invocationType;
    public final DeliveryMode deliveryMode;
    public final String condition;
    public final EventFilter[] filters;
    /** One instance of each filter class, in the order given. */
    public final java.util.List<java.util.function.BiPredicate> filterInstances = new java.util.ArrayList<>();
    public final int priority;
    public boolean isSynchronized;
    public boolean isEnveloped;

    public HandlerMetadata(Method method, EventSubscription subscription, Listener listener) {
        this.method = method;
        this.listener = listener;
        this.invocationType = subscription.invocation();
        this.deliveryMode = subscription.delivery();
        this.condition = subscription.condition();
        this.filters = subscription.filters();
        for (EventFilter filter : filters) {
            try {
                filterInstances.add((java.util.function.BiPredicate) filter.value().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create filter " + filter.value().getName(), e);
            }
        }
        this.priority = subscription.priority();
        method.setAccessible(true);
    }
}
