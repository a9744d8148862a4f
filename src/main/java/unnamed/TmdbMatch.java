package unnamed;

/** A title the title database (tmdb) finds for an IMDb id: its id, and whether it is left out (an adult title). */
public final class TmdbMatch {
    public final String id;
    public final boolean excluded;

    public TmdbMatch(String id, boolean excluded) {
        this.id = id;
        this.excluded = excluded;
    }
}
