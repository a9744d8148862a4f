// Stand-in for media3's WakeLockManager / WifiLockManager internals
// (androidx.media3.exoplayer.WifiLockManager), built under this renamed name from the application
// context: holds the context a wake or Wi-Fi lock is taken from.
package unnamed;

import android.content.Context;

/** The application context that locks are taken from. */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
