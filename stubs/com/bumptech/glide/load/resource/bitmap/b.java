// Stand-in for glide's VideoDecoder (com.bumptech.glide.load.resource.bitmap.VideoDecoder) under
// the shortened name b that MediaUtils.buildGlideRegistry uses: d is its TARGET_FRAME option.
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Decodes a video frame to a bitmap, the source opened by its media initializer. */
public final class b implements unnamed.Decoder {
    /** The time in microseconds of the frame to take; -1 takes a representative frame. */
    public static final Option<Long> d =
            Option.memory("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", -1L);

    public final BitmapPool bitmapPool;
    public final Object initializer;

    public b(BitmapPool bitmapPool, Object initializer) {
        this.bitmapPool = bitmapPool;
        this.initializer = initializer;
    }
}
