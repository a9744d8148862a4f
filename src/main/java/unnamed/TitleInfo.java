package unnamed;

/** A film or series found by the title search: its ids, and for a series the season and episode asked for. */
public final class TitleInfo {
    /** The title's id at the title database (tmdb). */
    public final String id;
    /** The IMDb id ("tt0111161"), or null. */
    public final String imdbId;
    public final boolean isMovie;
    public final int season;
    public final int episode;
    /** As the title search lists it: its name, extra info (the year) or null, and its poster's URL or null. */
    public final String title;
    public final String info;
    public final String imageUrl;

    public TitleInfo(String id, String imdbId, boolean isMovie, int season, int episode) {
        this.id = id;
        this.imdbId = imdbId;
        this.isMovie = isMovie;
        this.season = season;
        this.episode = episode;
        this.title = null;
        this.info = null;
        this.imageUrl = null;
    }

    /** A title found by the title search (TitleLookup), before its IMDb id, season or episode is known. */
    public TitleInfo(String id, boolean isMovie, String title, String info, String imageUrl) {
        this.id = id;
        this.imdbId = null;
        this.isMovie = isMovie;
        this.season = -1;
        this.episode = -1;
        this.title = title;
        this.info = info;
        this.imageUrl = imageUrl;
    }

    public boolean isMovie() {
        return this.isMovie;
    }

    /** The IMDb number without the "tt" prefix, as rest.opensubtitles.org takes it. */
    public String imdbKey() {
        return this.imdbId.startsWith("tt") ? this.imdbId.substring(2) : this.imdbId;
    }
}
