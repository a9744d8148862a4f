package unnamed;

/**
 * One row of the browser: a file or folder with the title shown for it. isSource marks the
 * entries that stand for a whole place (a storage root or a saved network place) rather than a
 * folder inside one.
 */
public final class BrowseEntry extends MediaSource {
    public final String title;
    public final MediaSource2 source;
    public final boolean isDirectory;
    public final boolean isSource;

    public BrowseEntry(String title, MediaSource2 source, boolean isDirectory, boolean isSource) {
        super(source);
        this.title = title;
        this.source = source;
        this.isDirectory = isDirectory;
        this.isSource = isSource;
    }
}
