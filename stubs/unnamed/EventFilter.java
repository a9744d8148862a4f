// Stand-in for mbassador's Filter annotation, used under this renamed name.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names a filter class for a handler; the class has a no-argument constructor and implements
 * BiPredicate of (message, SubscriptionContext), true when the message may pass.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventFilter {
    Class value();
}
