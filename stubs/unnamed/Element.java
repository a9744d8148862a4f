// Stand-in for media3's Metadata.Entry (androidx.media3.common.Metadata.Entry), which the code
// implements under this renamed name: one entry of a track's or stream's metadata.
package unnamed;

/** A metadata entry. */
public interface Element {
    /** The format of metadata wrapped in this entry, or null. */
    FormatInfo getWrappedFormat();

    /** The bytes of metadata wrapped in this entry, or null. */
    byte[] getWrappedBytes();

    /** Adds what this entry says to the media metadata being built. */
    void populate(MetadataBuilder builder);
}
