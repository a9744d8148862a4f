// Stand-in for glide objects over Resources that MediaUtils.buildGlideRegistry creates under this
// renamed name: kinds 2-4 ResourceLoader factories (AssetFileDescriptor, InputStream, Uri), kind 0
// BitmapDrawableTranscoder.
package unnamed;

/** A resource loader factory or transcoder over Resources, by kind. */
public final class ResourceUriLoader {
    public final android.content.res.Resources resources;
    public final byte kind;

    public ResourceUriLoader(android.content.res.Resources resources, byte kind) {
        this.resources = resources;
        this.kind = kind;
    }
}
