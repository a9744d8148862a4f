// Stand-in for glide's DrawableBytesTranscoder (kind 10), which MediaUtils.buildGlideRegistry
// creates under this renamed name.
package unnamed;

/** Transcodes drawables to bytes through the bitmap and GIF transcoders it holds. */
public final class MediaStoreEncoder {
    public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public final EncoderHolder bitmapTranscoder;
    public final EncoderHolderB gifTranscoder;
    public final byte kind;

    public MediaStoreEncoder(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, EncoderHolder bitmapTranscoder, EncoderHolderB gifTranscoder, byte kind) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
        this.kind = kind;
    }
}
