// Stand-in for the callback androidx.emoji2's EmojiCompatInitializer hands to the font loader: it
// passes the result on to the init callback and then shuts the load executor down.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the load's outcome on to the init callback; the load executor is shut down afterwards. */
public class EmojiLoadCallback extends EmojiInitCallback {
    public final EmojiInitCallback initCallback;
    public final ThreadPoolExecutor executor;

    public EmojiLoadCallback(EmojiInitCallback initCallback, ThreadPoolExecutor executor) {
        this.initCallback = initCallback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataDeleter metadataRepo) {
        try {
            initCallback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            initCallback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
