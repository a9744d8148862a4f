// Stand-in for glide's GifOptions, which the code reads under this renamed name.
package unnamed;

import com.bumptech.glide.load.Option;

/** Decode settings for GIFs. */
public final class GifDecodeOptions {
    /** When true, GIF sources are left to other decoders. */
    public static final Option<Boolean> DISABLE_GIF = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);

    private GifDecodeOptions() {
    }
}
