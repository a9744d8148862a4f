// Stand-in for glide's AssetUriLoader factories (kind 1 InputStream, kind 0 file descriptor),
// which MediaUtils.buildGlideRegistry creates under this renamed name.
package unnamed;

/** Makes loaders of file:///android_asset Uris from the assets it holds. */
public final class AssetStreamLoader {
    public final android.content.res.AssetManager assets;
    public final byte kind;

    public AssetStreamLoader(android.content.res.AssetManager assets, byte kind) {
        this.assets = assets;
        this.kind = kind;
    }
}
