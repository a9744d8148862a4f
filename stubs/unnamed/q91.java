// Stand-in for media3's MediaItem.LocalConfiguration under its renamed name: where a media item's
// data is and how to read it.
package unnamed;

import android.net.Uri;

/** The item's URI a, mime type b (null when unknown) and subtitle files g (u91). */
public final class q91 {
    public final Uri a;
    public final String b;
    public final lx0 g;

    public q91(Uri uri, String mimeType, lx0 subtitles) {
        this.a = uri;
        this.b = mimeType;
        this.g = subtitles;
    }
}
