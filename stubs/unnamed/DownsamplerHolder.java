// Stand-in for glide's Downsampler, which MediaUtils.buildGlideRegistry creates under this renamed
// name; OPTION is its DecodeFormat option.
package unnamed;

/** Decodes images sampled down to the target size, from the header parsers and pools it holds. */
public final class DownsamplerHolder {
    public final java.util.List parsers;
    public final android.util.DisplayMetrics displayMetrics;
    public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public final BufferPool arrayPool;

    public DownsamplerHolder(java.util.List parsers, android.util.DisplayMetrics displayMetrics, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, BufferPool arrayPool) {
        this.parsers = parsers;
        this.displayMetrics = displayMetrics;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    /** The decode format option and its default (Downsampler.DECODE_FORMAT). */
    public static final com.bumptech.glide.load.Option<com.bumptech.glide.load.DecodeFormat> OPTION =
            com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeFormat",
                    com.bumptech.glide.load.DecodeFormat.DEFAULT);
}
