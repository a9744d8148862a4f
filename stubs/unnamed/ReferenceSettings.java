// Stand-in for mbassador's Listener annotation, used under this renamed name.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Listener settings: how the bus holds the listener. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReferenceSettings {
    ReferenceType references() default ReferenceType.Weak;
}
