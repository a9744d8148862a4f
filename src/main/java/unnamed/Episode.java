package unnamed;

/** One episode of a series: season and number, and its name ("" when unknown). */
public final class Episode {
    public final int season;
    public final int episode;
    public final String name;

    public Episode(int season, int episode, String name) {
        this.season = season;
        this.episode = episode;
        this.name = name;
    }
}
