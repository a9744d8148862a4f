// Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (loads the
// emoji font from a font provider), used under this renamed name. The font is asked of the
// platform's FontsContract; the load itself runs as DispatchRunnable kind 0, which reports the
// metadata, or the failure (no provider, a wrong certificate, no font), to initCallback.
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
    /** Told the outcome of the load running now; null once it is over. Guarded by lock. */
    public MetadataReader initCallback;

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
        synchronized (lock) {
            initCallback = callback;
        }
        runOn.execute(new DispatchRunnable(this, (byte) 0));
    }

    /** Asks the font provider for the emoji font; throws when it gives no font. */
    public FontFile fetchFont() throws android.content.pm.PackageManager.NameNotFoundException {
        android.provider.FontsContract.FontFamilyResult result = android.provider.FontsContract.fetchFonts(context, null,
                new android.provider.FontRequest(authority, providerPackage, "emojicompat-emoji-font"));
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        android.provider.FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        android.provider.FontsContract.FontInfo font = fonts[0];
        return new FontFile(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    /** Ends the load: the callback is dropped and the executor let go. */
    public void cleanUp() {
        synchronized (lock) {
            initCallback = null;
            executor = null;
        }
    }
}
