package unnamed;

/**
 * What is known of the playing item for the subtitle search: its IMDb and tmdb ids (either may be
 * null), its title, and for an episode its season and episode (season 0 for a film).
 */
public final class MediaInfo {
    public final int season;
    public final int episode;
    public final String title;
    public final String tmdbId;
    public final String imdbId;

    public MediaInfo(int season, int episode, String title, String tmdbId) {
        this(season, episode, title, tmdbId, null);
    }

    public MediaInfo(int season, int episode, String title, String tmdbId, String imdbId) {
        this.season = season;
        this.episode = episode;
        this.title = title;
        this.tmdbId = tmdbId;
        this.imdbId = imdbId;
    }

    /** A film has no season. */
    public boolean isMovie() {
        return this.season < 1;
    }

    /** Whether neither an IMDb nor a tmdb id is known. */
    public boolean isUnidentified() {
        return this.imdbId == null && this.tmdbId == null;
    }

    /** The IMDb id with its "tt" prefix, or null. */
    public String getImdbId() {
        String number = imdbNumber();
        return number == null ? null : "tt" + number;
    }

    /** The IMDb number without the "tt" prefix, or null. */
    public String imdbNumber() {
        if (this.imdbId == null) {
            return null;
        }
        return this.imdbId.startsWith("tt") ? this.imdbId.substring(2) : this.imdbId;
    }
}
