// Stand-in for media3's MediaItem under its renamed name: one entry the player plays.
package unnamed;

import android.net.Uri;

import java.util.List;

/** A media item: id a, local configuration b (null for an item without a URI) and title c. */
public final class v91 {
    public final String a;
    public final q91 b;
    public final String c;

    public v91(String mediaId, q91 localConfiguration, String title) {
        this.a = mediaId;
        this.b = localConfiguration;
        this.c = title;
    }

    /** An item playing uri, with the given title and side-loaded subtitles (u91). */
    public static v91 of(Uri uri, String mimeType, String title, List subtitles) {
        return new v91(uri.toString(), new q91(uri, mimeType, lx0.l(subtitles)), title);
    }
}
