// Stand-in for glide's GlideUrl as the model class MediaUtils.buildGlideRegistry registers under
// this renamed name.
package unnamed;

/** The URL model class of http loads. */
public final class GlideUrlHolder {
    private GlideUrlHolder() {
    }
}
