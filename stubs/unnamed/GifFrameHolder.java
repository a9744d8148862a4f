// Stand-in for glide's GifDecoder as the model class MediaUtils.buildGlideRegistry registers under
// this renamed name.
package unnamed;

/** The GIF frame source model class. */
public final class GifFrameHolder {
    private GifFrameHolder() {
    }
}
