// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback (the callback told when
// the emoji font has loaded or failed), used under this renamed name.
package unnamed;

/** Told the outcome of loading the emoji font (the same role as MetadataReader, under a second name). */
public abstract class EmojiInitCallback extends MetadataReader {
    /** Called when the emoji font cannot be loaded, with the cause. */
    public abstract void onFailed(Throwable throwable);
}
