package unnamed;

import android.net.Uri;

/** Media servers found on the local network over UPnP/DLNA. */
public final class CastSources {
    private CastSources() {
    }

    /** Whether the URI names a DLNA media server (scheme dlna). */
    public static boolean isCast(Uri uri) {
        return "dlna".equals(uri.getScheme());
    }
}
