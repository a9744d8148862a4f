package unnamed;

import android.net.Uri;

/** Web servers given by address, whose files are read over HTTP. */
public final class HostSources {
    private HostSources() {
    }

    /** Whether the URI names an HTTP or HTTPS place. */
    public static boolean isHost(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }
}
