// Stand-in for media3's Timeline.Window, under this renamed name: the item of one timeline entry.
package unnamed;

/** One entry of a player's timeline, filled by Metadata.getEntry. */
public final class MetadataWindow {
    public MediaItemRecord item;
}
