// Stand-in for media3's MediaMetadata.Builder (androidx.media3.common.MediaMetadata.Builder),
// which the code receives under this renamed name; no member of it is called.
package unnamed;

/** Collects media metadata (title, artist, ...) from metadata entries. */
public final class MetadataBuilder {
}
