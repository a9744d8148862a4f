// Stand-in for glide's bitmap decoders that MediaUtils.buildGlideRegistry creates under this
// renamed name: kind 0 ByteBufferBitmapDecoder and kind 1 ParcelFileDescriptorBitmapDecoder over a
// Downsampler, kind 2 GifFrameResourceDecoder over a bitmap pool.
package unnamed;

/** A bitmap decoder over its source (a downsampler or a bitmap pool), by kind. */
public final class ResourceDecoderB implements Decoder {
    public final Object source;
    public final byte kind;

    public ResourceDecoderB(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
