// Stand-in for glide's ImageDecoder-based bitmap decoders (kind 0
// ByteBufferBitmapImageDecoderResourceDecoder, kind 1
// InputStreamBitmapImageDecoderResourceDecoder), which MediaUtils.buildGlideRegistry creates under
// this renamed name.
package unnamed;

/** An ImageDecoder bitmap decoder, by kind. */
public final class SourceDecoderA implements Decoder {
    public final byte kind;

    public SourceDecoderA(byte kind) {
        this.kind = kind;
    }
}
