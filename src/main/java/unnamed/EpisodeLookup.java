package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Episode numbering of a series at the subtitle sources (the IMDb-keyed catalogue) and at the
 * title database (tmdb), to ask the sources for an episode under their own numbering.
 */
public final class EpisodeLookup {
    private EpisodeLookup() {
    }

    /** The episodes the sources list for IMDb id ("tt..."); empty when they list none. */
    public static ArrayList sourceEpisodes(String imdbId) {
        return new ArrayList(EpisodeList.forImdbId(imdbId));
    }

    /** The series the title database finds for IMDb id, in its order; empty without an answer. */
    public static List tmdbMatches(String imdbId) {
        ArrayList matches = new ArrayList();
        String text = FeatureFlags.fetch(FeatureFlags.providerUrl(ImdbLookup.API + "/find/" + imdbId + "?external_source=imdb_id"), null);
        try {
            JSONArray results = text != null ? new JSONObject(text).optJSONArray("tv_results") : null;
            for (int i = 0; results != null && i < results.length(); i++) {
                JSONObject result = results.optJSONObject(i);
                if (result != null && result.has("id")) {
                    matches.add(new TmdbMatch(String.valueOf(result.optLong("id")), result.optBoolean("adult", false)));
                }
            }
        } catch (Exception e) {
            LayoutUtils.log("subtitles: tmdb find " + e);
        }
        return matches;
    }

    /** The episodes the title database lists for series id. */
    public static List tmdbEpisodes(String tmdbId) {
        return EpisodeList.forTitleId(tmdbId);
    }

    /** The episodes of list in regular seasons (specials, season 0, left out), in list order. */
    public static List aired(List list) {
        ArrayList aired = new ArrayList();
        for (Object o : list) {
            Episode e = (Episode) o;
            if (e.season >= 1 && e.episode >= 1) {
                aired.add(e);
            }
        }
        return aired;
    }

    /**
     * The sources' episode at the same place in the run of the series as season and episode are at
     * the title database: the n-th aired episode there is the n-th aired episode at the sources.
     * Null when the database does not list it or the sources have fewer episodes.
     */
    public static Episode match(List sources, List remote, int season, int episode) {
        List here = aired(sources);
        List there = aired(remote);
        for (int i = 0; i < there.size(); i++) {
            Episode e = (Episode) there.get(i);
            if (e.season == season && e.episode == episode) {
                return i < here.size() ? (Episode) here.get(i) : null;
            }
        }
        return null;
    }
}
