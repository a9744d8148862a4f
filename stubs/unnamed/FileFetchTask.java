// Stand-in for glide's FileLoader.FileFetcher, which the code creates under this renamed name.
package unnamed;

import java.io.File;
import java.io.IOException;

/** Opens a file through its opener. */
public final class FileFetchTask implements DataFetcher {
    public final byte kind;
    public final File file;
    public final FileOpenStrategy opener;
    private Object data;

    public FileFetchTask(byte kind, File file, FileOpenStrategy opener) {
        this.kind = kind;
        this.file = file;
        this.opener = opener;
    }

    @Override
    public Object loadData() throws IOException {
        data = opener.open(file);
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                opener.close(data);
            } catch (IOException ignored) {
            }
            data = null;
        }
    }
}
