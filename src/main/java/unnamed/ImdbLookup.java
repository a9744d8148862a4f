package unnamed;

import org.json.JSONObject;

/** Finds the IMDb id of a title of the title database (tmdb). */
public final class ImdbLookup {
    /** The title database's API; FeatureFlags.providerUrl may send it to a local replacement. */
    public static final String API = "https://api.themoviedb.org/3";

    private ImdbLookup() {
    }

    /**
     * The IMDb id ("tt...") of tmdb title id, a film when movie, else a series; null when the
     * database has none. Fails with an exception when the database cannot be asked.
     */
    public static String findId(long id, boolean movie) throws Exception {
        String url = API + (movie ? "/movie/" : "/tv/") + id + "/external_ids";
        String text = FeatureFlags.fetch(FeatureFlags.providerUrl(url), null);
        if (text == null) {
            throw new java.io.IOException("no answer from " + url);
        }
        String imdbId = new JSONObject(text).optString("imdb_id", "");
        return imdbId.startsWith("tt") ? imdbId : null;
    }
}
