// Stand-in for okhttp's internal helpers (Util.checkDuration, Util.toImmutableList), which the
// code calls under this renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Duration checks and list copies for the HTTP client. */
public final class TimeoutUtil {
    private TimeoutUtil() {
    }

    /** The duration in milliseconds; throws when it is negative, too large, or rounds to 0 from above 0. */
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalStateException(name + " < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }

    /** An unmodifiable copy of list. */
    public static List unmodifiableCopy(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
