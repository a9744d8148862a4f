package unnamed;

import android.net.Uri;

/** A subtitle file of a playlist entry; selected marks the one to show. */
public final class PlaylistSubtitle {
    public final Uri uri;
    public final boolean selected;

    public PlaylistSubtitle(Uri uri, boolean selected) {
        this.uri = uri;
        this.selected = selected;
    }
}
