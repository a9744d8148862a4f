// Stand-in for media3's Util under its renamed name: the helpers the player code calls, answered by
// media3's real Util.
package unnamed;

import androidx.media3.common.util.Util;

/** Small helpers: track type names and time conversion. */
public final class ew2 {
    /** The device, model, manufacturer and SDK level, as in logs. */
    public static final String a = Util.DEVICE_DEBUG_INFO;

    /** Runs r at once when called on handler's thread, else posts it; false if it could not be posted. */
    public static boolean i0(android.os.Handler handler, Runnable r) {
        return Util.postOrRun(handler, r);
    }

    /** The name of a track type, as in logs. */
    public static String P(int trackType) {
        return Util.getTrackTypeString(trackType);
    }

    /** µs to ms; the unset and end-of-source markers are kept. */
    public static long u0(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** Microseconds to milliseconds; C.TIME_UNSET and the end of time stay as they are. */
    public static long d0(long timeUs) {
        return Util.usToMs(timeUs);
    }
}
