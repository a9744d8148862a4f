// Stand-in for glide's AnimatedImageDecoder stream (kind 1) and ByteBuffer (kind 0) resource
// decoders, created under this renamed name in MediaUtils.buildGlideRegistry.
package unnamed;

/** An animated image decoder for one data class, by kind. */
public final class DecodePathDecoder {
    public final DecodePath path;
    public final byte kind;

    public DecodePathDecoder(DecodePath path, byte kind) {
        this.path = path;
        this.kind = kind;
    }
}
