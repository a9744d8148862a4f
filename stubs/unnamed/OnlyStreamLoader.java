// Stand-in for glide's StreamEncoder, which MediaUtils.buildGlideRegistry creates under this
// renamed name.
package unnamed;

/** Writes InputStream data to the disk cache through the array pool. */
public final class OnlyStreamLoader {
    public final BufferPool arrayPool;
    public final byte kind;

    public OnlyStreamLoader(BufferPool arrayPool, byte kind) {
        this.arrayPool = arrayPool;
        this.kind = kind;
    }
}
