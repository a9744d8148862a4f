// Stand-in for media3's Metadata.Entry (androidx.media3.common.Metadata) under this renamed name.
package unnamed;

/** One entry of a MetadataList. */
public interface MetadataEntry {
}
