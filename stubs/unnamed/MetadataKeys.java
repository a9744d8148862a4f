// Stand-in for androidx.media's MediaMetadataCompat key tables, under this renamed name.
package unnamed;

/** Platform metadata keys. */
public final class MetadataKeys {
    private MetadataKeys() {
    }

    /** The keys whose texts fill an item's description lines when it has no display title, first wins. */
    public static final String[] DESCRIPTION_ORDER = {
            "android.media.metadata.TITLE",
            "android.media.metadata.ARTIST",
            "android.media.metadata.ALBUM",
            "android.media.metadata.ALBUM_ARTIST",
            "android.media.metadata.WRITER",
            "android.media.metadata.AUTHOR",
            "android.media.metadata.COMPOSER",
    };
}
