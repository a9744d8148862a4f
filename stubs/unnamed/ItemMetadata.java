// Stand-in for media3's MediaMetadata as a media session reads it for the platform queue, under
// this renamed name: the texts, picture, types and extras of one item.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/** What is known about one media item. */
public final class ItemMetadata {
    public CharSequence title;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence writer;
    public CharSequence composer;
    public Uri artworkUri;
    /** media3's MediaMetadata.MEDIA_TYPE_* and FOLDER_TYPE_* (-1 none), null when unset. */
    public Integer mediaType;
    public Integer folderType;
    /** The ids of the custom browser actions offered for the item. */
    public final ArrayList<String> browserActionIds = new ArrayList<>();
    public Bundle extras;
}
