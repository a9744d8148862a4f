// Stand-in for glide's VideoDecoder.MediaInitializer (kind 2 ByteBuffer, kind 3
// ParcelFileDescriptor) and UrlLoader.StreamFactory (kind 0), which the code creates under this
// one renamed name and hands to MediaUtils.buildGlideRegistry.
package unnamed;

/** A media source initializer or a URL loader factory, by kind. */
public final class BitmapDecodeKey {
    public final byte kind;

    public BitmapDecodeKey(byte kind) {
        this.kind = kind;
    }
}
