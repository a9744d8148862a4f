// Stand-in for okio's Path, used under this renamed name.
package unnamed;

/** A file system path in its normalised string form. */
public final class FsPath {
    /** The platform's directory separator. */
    public static final String SEPARATOR = java.io.File.separator;

    public final String path;

    public FsPath(String path) {
        this.path = path;
    }

    public boolean isAbsolute() {
        return path.startsWith("/");
    }

    /** The last segment, or "" for the root. */
    public String name() {
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FsPath && ((FsPath) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
