// Stand-in for the platform level check appcompat's TintContextWrapper makes, under the name the
// code uses: flag is the API level of the device the app runs on.
package unnamed;

import android.os.Build;

public final class ResourceFlags {
    public static final int flag = Build.VERSION.SDK_INT;

    private ResourceFlags() {
    }
}
