// Stand-in for media3's Log.w as the code calls it under this renamed name.
package unnamed;

import android.util.Log;

/** Warnings to the log. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
