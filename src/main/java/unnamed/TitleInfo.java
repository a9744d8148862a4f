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

    public TitleInfo(String id, String imdbId, boolean isMovie, int season, int episode) {
        this.id = id;
        this.imdbId = imdbId;
        this.isMovie = isMovie;
        this.season = season;
        this.episode = episode;
    }

    public boolean isMovie() {
        return this.isMovie;
    }

    /** The IMDb number without the "tt" prefix, as rest.opensubtitles.org takes it. */
    public String imdbKey() {
        return this.imdbId.startsWith("tt") ? this.imdbId.substring(2) : this.imdbId;
    }
}
