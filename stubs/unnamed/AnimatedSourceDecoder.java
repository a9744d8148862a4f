// Stand-in for glide's AnimatedImageDecoder (animated WebP and AVIF through ImageDecoder), which
// the code uses under this renamed name.
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.List;

/** Decodes animated images into drawables. */
public final class AnimatedSourceDecoder {
    public final List headerParsers;
    public final BufferPool bufferPool;

    public AnimatedSourceDecoder(List headerParsers, BufferPool bufferPool) {
        this.headerParsers = headerParsers;
        this.bufferPool = bufferPool;
    }

    /** Decodes the source, sized for width x height, into a started animated drawable. */
    public static DecodedResource decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        final Drawable drawable = ImageDecoder.decodeDrawable(source, new TargetSizeListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) drawable).start();
        }
        return new DecodedResource() {
            @Override
            public Object get() {
                return drawable;
            }

            @Override
            public int getSize() {
                return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4;
            }

            @Override
            public void recycle() {
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).stop();
                }
            }
        };
    }
}
