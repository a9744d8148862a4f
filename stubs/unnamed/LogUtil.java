// Stand-in for media3's Log, used under this renamed name.
package unnamed;

import android.util.Log;

/** Logging. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
