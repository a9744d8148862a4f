package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The episodes of a series, as the title database (tmdb) and the IMDb-keyed catalogue list them. */
public final class EpisodeList {
    /** The IMDb-keyed catalogue; FeatureFlags.providerUrl may send it to a local replacement. */
    public static final String CATALOGUE = "https://v3-cinemeta.strem.io";

    private EpisodeList() {
    }

    /** The episodes the catalogue lists for IMDb id; empty without an id or an answer. */
    public static List forImdbId(String imdbId) {
        ArrayList episodes = new ArrayList();
        if (imdbId == null || imdbId.isEmpty()) {
            return episodes;
        }
        JSONObject answer = fetch(CATALOGUE + "/meta/series/" + imdbId + ".json");
        JSONObject meta = answer != null ? answer.optJSONObject("meta") : null;
        JSONArray videos = meta != null ? meta.optJSONArray("videos") : null;
        for (int i = 0; videos != null && i < videos.length(); i++) {
            JSONObject video = videos.optJSONObject(i);
            if (video != null && video.optInt("season") > 0 && video.optInt("episode") > 0) {
                episodes.add(new Episode(video.optInt("season"), video.optInt("episode"), video.optString("name", "")));
            }
        }
        return episodes;
    }

    /** The episodes the title database lists for series id, season by season; empty without an answer. */
    public static List forTitleId(String titleId) {
        ArrayList episodes = new ArrayList();
        if (titleId == null || titleId.isEmpty()) {
            return episodes;
        }
        JSONObject series = fetch(ImdbLookup.API + "/tv/" + titleId);
        JSONArray seasons = series != null ? series.optJSONArray("seasons") : null;
        for (int i = 0; seasons != null && i < seasons.length(); i++) {
            JSONObject season = seasons.optJSONObject(i);
            int number = season != null ? season.optInt("season_number") : 0;
            // Season 0 holds the specials, which have no place in the numbering.
            if (number <= 0) {
                continue;
            }
            JSONObject detail = fetch(ImdbLookup.API + "/tv/" + titleId + "/season/" + number);
            JSONArray list = detail != null ? detail.optJSONArray("episodes") : null;
            for (int j = 0; list != null && j < list.length(); j++) {
                JSONObject episode = list.optJSONObject(j);
                if (episode != null && episode.optInt("episode_number") > 0) {
                    episodes.add(new Episode(number, episode.optInt("episode_number"), episode.optString("name", "")));
                }
            }
        }
        return episodes;
    }

    /** Both lists as one, by season and episode; where both name an episode, the first list's name wins. */
    public static List merge(List first, List second) {
        TreeMap<Long, Episode> byNumber = new TreeMap<>();
        for (Object o : second) {
            Episode e = (Episode) o;
            byNumber.put(((long) e.season << 32) | e.episode, e);
        }
        for (Object o : first) {
            Episode e = (Episode) o;
            long key = ((long) e.season << 32) | e.episode;
            Episode other = byNumber.get(key);
            byNumber.put(key, e.name.isEmpty() && other != null ? other : e);
        }
        return new ArrayList(byNumber.values());
    }

    private static JSONObject fetch(String url) {
        String text = FeatureFlags.fetch(FeatureFlags.providerUrl(url), null);
        try {
            return text != null ? new JSONObject(text) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
