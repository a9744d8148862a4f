// Stand-in for media3's Util.DEVICE_DEBUG_INFO under the name the code uses: the device, model,
// maker and API level, for logs.
package unnamed;

import android.os.Build;

public final class Platform {
    public static final String DESCRIPTION = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Platform() {
    }
}
