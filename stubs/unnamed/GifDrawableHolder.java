// Stand-in for glide's GifDrawable as the resource class MediaUtils.buildGlideRegistry registers
// under this renamed name.
package unnamed;

/** The animated GIF resource class. */
public final class GifDrawableHolder {
    private GifDrawableHolder() {
    }
}
