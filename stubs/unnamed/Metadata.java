// Stand-in for the library value types the code reaches under this one renamed name (the extra
// value of a track group key, the timeline of a media period key). Those callers only compare and
// hash it, which Object does by identity; other roles of the name add their own members.
package unnamed;

/** A value compared and hashed by its callers. */
public class Metadata {
    /** The entries, for metadata a container gives a track (media3's Metadata.entries). */
    public final Element[] elements;

    public Metadata(Element... elements) {
        this.elements = elements;
    }

    /** The items, for metadata in the role of a player's timeline (media3's Timeline). */
    public java.util.List<MediaItemRecord> items = java.util.Collections.emptyList();

    /** A timeline of the given items. */
    public static Metadata timeline(java.util.List<MediaItemRecord> items) {
        Metadata m = new Metadata();
        m.items = items;
        return m;
    }

    /** The number of timeline entries. */
    public int count() {
        return items.size();
    }

    /** Fills window with entry index and returns it. */
    public MetadataWindow getEntry(int index, MetadataWindow window, long defaultPositionProjectionUs) {
        window.item = items.get(index);
        return window;
    }
}
