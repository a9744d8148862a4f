// Stand-in for media3's MediaItem as a media session reads it, under this renamed name: the item's
// id, title, metadata and request metadata.
package unnamed;

/** One item of the session player's playlist. */
public final class MediaItemRecord {
    public final String mediaId;
    public final String title;
    /** The item's URI (primary) and mime type (secondary), or null for an item without a URI. */
    public DolbyVisionDecoderSelector tracks;

    /** The item's metadata (its title among it) and where its media is. */
    public final ItemMetadata metadata = new ItemMetadata();
    public final RequestMetadata requestMetadata = new RequestMetadata();

    /** media3's MediaItem.RequestMetadata: how the item was asked for. */
    public static final class RequestMetadata {
        public android.net.Uri mediaUri;
    }

    public MediaItemRecord(String mediaId, String title) {
        this.mediaId = mediaId;
        this.title = title;
        this.metadata.title = title;
    }
}
