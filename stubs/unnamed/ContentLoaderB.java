// Stand-in for glide's ResourceDrawableDecoder, which MediaUtils.buildGlideRegistry creates under
// this renamed name.
package unnamed;

/** Decodes drawable resource Uris with the context it holds. */
public final class ContentLoaderB {
    public final android.content.Context context;

    public ContentLoaderB(android.content.Context context) {
        this.context = context;
    }
}
