// Stand-in for glide's rewinder factories MediaUtils.buildGlideRegistry registers under this
// renamed name: kind 0 ByteBufferRewinder.Factory, kind 2 ParcelFileDescriptorRewinder.Factory.
package unnamed;

/** A data rewinder factory, by kind. */
public final class FileLoaderFactory {
    public final byte kind;

    public FileLoaderFactory(byte kind) {
        this.kind = kind;
    }
}
