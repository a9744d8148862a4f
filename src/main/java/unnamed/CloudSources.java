package unnamed;

import android.net.Uri;

/** Places on WebDAV servers (DavFiles), the protocol cloud storage offers. */
public final class CloudSources {
    private CloudSources() {
    }

    /** Whether the URI names a WebDAV place: scheme dav, or davs over TLS. */
    public static boolean isCloud(Uri uri) {
        return "dav".equals(uri.getScheme()) || "davs".equals(uri.getScheme());
    }
}
