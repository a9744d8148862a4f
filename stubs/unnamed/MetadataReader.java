// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback under the name the code
// uses: told when the emoji font's metadata has loaded, or why it failed.
package unnamed;

/** Told the outcome of loading the emoji font. */
public abstract class MetadataReader {
    /** Called with the loaded font and its emoji metadata. */
    public abstract void onLoaded(MetadataDeleter metadataRepo);

    /** Called when the emoji font cannot be loaded, with the cause. */
    public abstract void onFailed(Throwable throwable);

    /** The tracks of a Matroska header, a static helper of the app merged under this name (HeaderTrack holds the logic). */
    public static java.util.List read(java.io.PushbackInputStream in) throws java.io.IOException {
        return HeaderTrack.readMatroska(in);
    }
}
