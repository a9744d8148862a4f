// Stand-in for media3's MediaItem as a media session reads it, under this renamed name: the item's
// id and title.
package unnamed;

/** One item of the session player's playlist. */
public final class MediaItemRecord {
    public final String mediaId;
    public final String title;

    public MediaItemRecord(String mediaId, String title) {
        this.mediaId = mediaId;
        this.title = title;
    }
}
