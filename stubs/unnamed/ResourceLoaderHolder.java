// Stand-in for glide's context-based model loader factories MediaUtils.buildGlideRegistry creates
// under this renamed name: kinds 0-2 the DirectResourceLoader factories (AssetFileDescriptor,
// Drawable, InputStream), 5 MediaStoreFileLoader, 6 and 7 MediaStoreImage/VideoThumbLoader, 8 and
// 9 the resource Uri loaders.
package unnamed;

/** A model loader factory over the application context, by kind. */
public final class ResourceLoaderHolder {
    public final android.content.Context context;
    public final byte kind;

    public ResourceLoaderHolder(android.content.Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
