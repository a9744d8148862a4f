// Stand-in for the logger the code calls under this renamed name (Log.error with a cause); it
// writes through android.util.Log.
package unnamed;

/** Error logging with a cause. */
public final class Log {
    private static final String TAG = "Player";

    private Log() {
    }

    public static void error(String message, Throwable cause) {
        android.util.Log.e(TAG, message, cause);
    }
}
