package unnamed;

/**
 * An item the player can be asked to play from a search: a title found by the title search
 * (movie or series, with its extra info and poster), or one of the sources found for it (its
 * source name, key and details), as the search dialogs list them and the player starts them.
 */
public final class PlaybackItem {
    /** The title shown. */
    public final String title;
    /** Whether it is a movie rather than a series. */
    public final boolean movie;
    /** Extra info shown before the movie/series label (the year), or null. */
    public final String info;
    /** The poster's URL, or null. */
    public final String imageUrl;
    /** The name and details a source shows in the search rows. */
    public final String name;
    public final String details;
    /** The source (provider or link) the item plays from, and its key there. */
    public final String source;
    public final String key;

    public PlaybackItem(String title, boolean movie, String info, String imageUrl, String name, String details, String source, String key) {
        this.title = title;
        this.movie = movie;
        this.info = info;
        this.imageUrl = imageUrl;
        this.name = name;
        this.details = details;
        this.source = source;
        this.key = key;
    }
}
