// Stand-in for the logger sentry's renamed options hand out (getLogger()), with the renamed
// methods e and p the code calls; it writes to logcat and sends nothing.
package io.sentry;

import android.util.Log;

/** Logs sentry's own messages to logcat. */
public final class LogcatLogger {
    private static final String TAG = "Sentry";

    /** Logs a formatted message at the level. */
    public void e(s4 level, String message, Object... args) {
        Log.println(priority(level), TAG, args.length == 0 ? message : String.format(message, args));
    }

    /** Logs a message and a throwable at the level. */
    public void p(s4 level, String message, Throwable throwable) {
        Log.println(priority(level), TAG, message + "\n" + Log.getStackTraceString(throwable));
    }

    private static int priority(s4 level) {
        switch (level) {
            case DEBUG:
                return Log.DEBUG;
            case INFO:
                return Log.INFO;
            case WARNING:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
