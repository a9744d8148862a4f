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

    /**
     * In the emoji role (androidx.emoji2's MetadataListReader): the emoji metadata of an OpenType
     * font, the "Emji" entry of its "meta" table, as a little-endian buffer.
     */
    public static java.nio.ByteBuffer read(java.nio.ByteBuffer font) throws java.io.IOException {
        java.nio.ByteBuffer buffer = font.duplicate().order(java.nio.ByteOrder.BIG_ENDIAN);
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + i * 16;
            // 0x6D657461 is the tag "meta".
            if (buffer.getInt(record) == 0x6D657461) {
                int meta = buffer.getInt(record + 8);
                int maps = buffer.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    int map = meta + 16 + j * 12;
                    // 0x456D6A69 is the tag "Emji".
                    if (buffer.getInt(map) == 0x456D6A69) {
                        buffer.position(meta + buffer.getInt(map + 4));
                        buffer.limit(buffer.position() + buffer.getInt(map + 8));
                        return buffer.slice().order(java.nio.ByteOrder.LITTLE_ENDIAN);
                    }
                }
            }
        }
        throw new java.io.IOException("Cannot read metadata.");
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
