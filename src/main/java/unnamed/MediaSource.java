package unnamed;

/**
 * A listed media file or folder of the browser, as the detail loader (SwitchRunnable kind 1) and
 * the listing merge (DeferredTask kinds 0 and 1) see it: the file it stands for. The browser's
 * rows ({@link BrowseEntry}) are MediaSources.
 */
public class MediaSource {
    public final MediaSource2 file;

    public MediaSource(MediaSource2 file) {
        this.file = file;
    }
}
