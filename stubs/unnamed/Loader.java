// Stand-in for library objects the code creates under this one renamed name, by kind: 18 glide's
// GifDrawableEncoder, 13 the InputStream FileLoader.FileOpener (both in
// MediaUtils.buildGlideRegistry); and media3's FileDataSource.Factory, the cache-read source
// factory of ChainBuilder (produce).
package unnamed;

/** A library helper object of one kind. */
public final class Loader {
    public final byte kind;

    public Loader(byte kind) {
        this.kind = kind;
    }

    /**
     * As the cache-read source factory a ChainBuilder holds (media3's FileDataSource.Factory): a new
     * source reading the cache's files.
     */
    public Result produce() {
        return new FileSource();
    }
}
