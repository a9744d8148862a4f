// Stand-in for media3's Util.DEVICE_DEBUG_INFO, which the code reads under this renamed name.
package unnamed;

import android.os.Build;

/** A one-line description of the device. */
public final class SystemInfo {
    /** Device, model, manufacturer and API level. */
    public static final String summary = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private SystemInfo() {
    }
}
