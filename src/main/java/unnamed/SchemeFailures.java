package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/** Failures for URIs a source cannot open. */
public final class SchemeFailures {
    private SchemeFailures() {
    }

    /** Always throws: the URI's scheme is not one this source reads. */
    public static void unsupported(Context context, Uri uri) throws IOException {
        throw new IOException("Unsupported scheme: " + (uri == null ? null : uri.getScheme()) + " (" + uri + ")");
    }
}
