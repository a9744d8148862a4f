/*
 * Annotation retained at runtime, so reflection can read its elements; each element has a default,
 * such as priority 0 and synchronous delivery.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventSubscription {
    boolean enabled() default true;

    int priority() default 0;

    EventFilter[] filters() default {};

    Class<?> invocation() default DefaultInvoker.class;

    String condition() default "";

    DeliveryMode delivery() default DeliveryMode.Synchronously;

    boolean rejectSubtypes() default false;
}
