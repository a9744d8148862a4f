// Stand-in for media3's Metadata (androidx.media3.common.Metadata) under this renamed name: the
// entries a metadata decoder found in one sample.
package unnamed;

/** The metadata entries of one sample. */
public final class MetadataList {
    public final MetadataEntry[] entries;

    public MetadataList(MetadataEntry[] entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public MetadataEntry get(int index) {
        return entries[index];
    }
}
