// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback (the callback told when
// the emoji font has loaded or failed), used under this renamed name.
package unnamed;

/** Told when loading the emoji font fails. */
public abstract class EmojiInitCallback {
    /** Called when the emoji font cannot be loaded, with the cause. */
    public abstract void onFailed(Throwable throwable);
}
