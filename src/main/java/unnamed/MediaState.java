package unnamed;

import android.net.Uri;

/** What the player screen opens when it creates the player again: the item's URI and where to start. */
public final class MediaState {
    public Uri uri;
    /** The start position in ms. */
    public long position;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
