// Stand-in for media3's Log, renamed sk0 in the code.
package unnamed;

import android.util.Log;

public final class sk0 {
    private sk0() {
    }

    /** Logs a warning with its cause. */
    public static void H(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
