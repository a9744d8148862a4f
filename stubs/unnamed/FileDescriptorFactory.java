// Stand-in for glide's InputStreamRewinder.Factory, which MediaUtils.buildGlideRegistry registers
// under this renamed name.
package unnamed;

/** Makes InputStream rewinders that buffer through the array pool. */
public final class FileDescriptorFactory {
    public final BufferPool arrayPool;

    public FileDescriptorFactory(BufferPool arrayPool) {
        this.arrayPool = arrayPool;
    }
}
