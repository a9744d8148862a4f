// Stand-in for media3's DataSourceBitmapLoader under the name the code uses: loads pictures (a
// poster URL, file or content URI) on its own thread and decodes them (TaskCallable kinds 0 and 1).
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Loads and decodes pictures off the main thread. */
public final class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });

    /** The context (first) and the SourceFactory for non-local URIs (second). */
    public final ObjectPair dependencies;
    /** The largest side a decoded picture may have, or -1 for any. */
    public final int maxSize;

    public ImageLoader(Context context, SourceFactory factory, int maxSize) {
        this.dependencies = new ObjectPair(context, factory);
        this.maxSize = maxSize;
    }

    /** Decodes data; the future holds the bitmap. */
    public Future decodeBitmap(byte[] data) {
        return EXECUTOR.submit(new TaskCallable(this, data, (byte) 0));
    }

    /** Loads and decodes the picture at uri; the future holds the bitmap. */
    public Future loadBitmap(Uri uri) {
        return EXECUTOR.submit(new TaskCallable(this, uri, (byte) 1));
    }
}
