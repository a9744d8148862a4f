// Stand-in for glide's FileLoader.FileOpener, which the code passes under this renamed name:
// opens a file as an InputStream (kind 0) or a ParcelFileDescriptor (any other kind).
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Opens files for a fetcher. */
public final class FileOpenStrategy {
    public final byte kind;

    public FileOpenStrategy(byte kind) {
        this.kind = kind;
    }

    public Object open(File file) throws IOException {
        return kind == 0 ? new FileInputStream(file) : ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    public void close(Object data) throws IOException {
        ((Closeable) data).close();
    }
}
