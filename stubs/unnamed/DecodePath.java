// Stand-in for glide's AnimatedImageDecoder as the animated WebP decoder
// MediaUtils.buildGlideRegistry creates under this renamed name.
package unnamed;

/** Decodes animated images, given the header parsers and the array pool. */
public final class DecodePath {
    public final java.util.List parsers;
    public final BufferPool arrayPool;

    public DecodePath(java.util.List parsers, BufferPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }
}
