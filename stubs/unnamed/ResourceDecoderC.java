// Stand-in for glide decoders MediaUtils.buildGlideRegistry creates under this renamed name:
// BitmapDrawableDecoder (Resources and a bitmap decoder, kind 0), ResourceBitmapDecoder (kind 1,
// a ResourceDrawableDecoder and a bitmap pool) and StreamBitmapDecoder (kind 2, a Downsampler and
// an array pool).
package unnamed;

import android.content.res.Resources;

/** A decoder built over another decoder and its helper, by kind. */
public final class ResourceDecoderC implements Decoder {
    public final Object source;
    public final Object helper;
    public final byte kind;

    public ResourceDecoderC(Object source, Object helper, byte kind) {
        this.source = source;
        this.helper = helper;
        this.kind = kind;
    }

    /** BitmapDrawableDecoder: wraps what decoder decodes in a BitmapDrawable of resources. */
    public ResourceDecoderC(Resources resources, Decoder decoder) {
        this(decoder, resources, (byte) 0);
    }
}
