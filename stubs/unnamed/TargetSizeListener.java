// Stand-in for glide's DefaultOnHeaderDecodedListener, which the code uses under this renamed
// name: sizes an ImageDecoder decode for the requested target.
package unnamed;

import android.graphics.ImageDecoder;

/** Scales an image down to fit inside width x height, keeping its aspect ratio. */
public final class TargetSizeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public TargetSizeListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        int sourceWidth = info.getSize().getWidth();
        int sourceHeight = info.getSize().getHeight();
        // Integer.MIN_VALUE (glide's SIZE_ORIGINAL) or a size not below the source keeps it.
        if (width <= 0 || height <= 0 || sourceWidth <= width && sourceHeight <= height) {
            return;
        }
        float scale = Math.min(width / (float) sourceWidth, height / (float) sourceHeight);
        decoder.setTargetSize(Math.max(1, Math.round(sourceWidth * scale)), Math.max(1, Math.round(sourceHeight * scale)));
    }
}
