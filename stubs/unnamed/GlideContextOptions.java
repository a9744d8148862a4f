// Stand-in for glide's HttpGlideUrlLoader.Factory (kind 9), which MediaUtils.buildGlideRegistry
// creates under this renamed name.
package unnamed;

/** Makes loaders of http URLs. */
public final class GlideContextOptions {
    public final byte kind;

    public GlideContextOptions(byte kind) {
        this.kind = kind;
    }
}
