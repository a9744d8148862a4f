// Stand-in for glide's FileLoader.Factory (StreamFactory and FileDescriptorFactory), which
// MediaUtils.buildGlideRegistry creates under this renamed name around a file opener.
package unnamed;

/** Makes file loaders that open files with the opener it holds. */
public final class FileLoaderWrapper {
    public final Object opener;

    public FileLoaderWrapper(Object opener) {
        this.opener = opener;
    }
}
