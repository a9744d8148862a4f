// Stand-in for glide's ByteBufferGifDecoder as MediaUtils.buildGlideRegistry creates it under
// this renamed name, with the context, header parsers and pools it decodes with; the decoding is
// GifBufferDecoder's.
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

/** A GIF decoder made with its context, parsers and pools. */
public final class ByteParserFactory extends GifBufferDecoder {
    public final Context context;
    public final List parsers;
    public final BitmapPool bitmapPool;
    public final BufferPool arrayPool;

    public ByteParserFactory(Context context, List parsers, BitmapPool bitmapPool, BufferPool arrayPool) {
        this.context = context;
        this.parsers = parsers;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
