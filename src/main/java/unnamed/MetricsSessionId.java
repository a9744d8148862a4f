/*
 * Pairs a session tag with a metrics collector that exists only on API 31 and above.
 * getLogSessionId returns that collector's LogSessionId under the instance lock.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class MetricsSessionId {
    public static final MetricsSessionId PRELOAD;
    public final String sessionTag;
    public final MetricsCollector sessionHolder;

    static {
        new MetricsSessionId("");
        PRELOAD = new MetricsSessionId("preload");
    }

    public MetricsSessionId(String str) {
        this.sessionTag = str;
        // Below API 31 the holder stays null, because LogSessionId is only available from that
        // level.
        this.sessionHolder = Build.VERSION.SDK_INT >= 31 ? new MetricsCollector() : null;
    }

    public final synchronized LogSessionId getLogSessionId() {
        MetricsCollector metricsCollector;
        metricsCollector = this.sessionHolder;
        // getClass() on a null holder throws NullPointerException, so this method must only be
        // called on API 31 or higher.
        metricsCollector.getClass();
        return (LogSessionId) metricsCollector.logSessionId;
    }
}
