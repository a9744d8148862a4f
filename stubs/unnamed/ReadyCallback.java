// Stand-in for androidx.emoji2's EmojiCompat.InitCallback under the name the code uses: told when
// the emoji font is ready (onReady) or could not be loaded (onCancelled).
package unnamed;

/** Told the outcome of loading the emoji font. */
public abstract class ReadyCallback {
    public void onReady() {
    }

    public void onCancelled() {
    }
}
