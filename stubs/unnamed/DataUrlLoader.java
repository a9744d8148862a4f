// Stand-in for glide's DataUrlLoader.StreamFactory, which MediaUtils.buildGlideRegistry creates
// under this renamed name (kind 21).
package unnamed;

/** Makes loaders of data: URLs. */
public final class DataUrlLoader {
    public final byte kind;

    public DataUrlLoader(byte kind) {
        this.kind = kind;
    }
}
