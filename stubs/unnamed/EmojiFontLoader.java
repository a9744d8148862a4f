// Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (loads the
// emoji font from a font provider), used under this renamed name. Fetching the font needs a
// downloadable-font provider service, which this machine does not have, so every load is reported
// as failed.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Loads the emoji font from the font provider named by its authority and package. */
public class EmojiFontLoader {
    /** Guards the executor. */
    public final Object lock = new Object();
    public final Context context;
    public final String authority;
    public final String providerPackage;
    /** Runs the load; set before load is called. */
    public Executor executor;

    public EmojiFontLoader(Context context, String authority, String providerPackage) {
        this.context = context;
        this.authority = authority;
        this.providerPackage = providerPackage;
    }

    /** Starts loading on the executor; the callback is told the outcome on that thread. */
    public void load(EmojiInitCallback callback) {
        Executor runOn;
        synchronized (lock) {
            runOn = executor;
        }
        runOn.execute(() -> callback.onFailed(new RuntimeException(
                "Emoji font from " + authority + " (" + providerPackage + ") cannot be fetched: no font provider service")));
    }
}
