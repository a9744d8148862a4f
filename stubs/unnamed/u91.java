// Stand-in for media3's MediaItem.SubtitleConfiguration under its renamed name: a side-loaded
// subtitle file of a media item.
package unnamed;

import android.net.Uri;

/** Subtitle file a with mime type b, language c, selection flags d (1 default) and id g. */
public final class u91 {
    public final Uri a;
    public final String b;
    public final String c;
    public final int d;
    public final String g;

    public u91(Uri uri, String mimeType, String language, int selectionFlags, String id) {
        this.a = uri;
        this.b = mimeType;
        this.c = language;
        this.d = selectionFlags;
        this.g = id;
    }
}
