package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The title search of the player's "what is playing" dialog (DialogTask kinds 3, 1 and 2): asks the
 * title database (tmdb) for films and series by name; FeatureFlags.providerUrl may send it to a
 * local replacement.
 */
public final class TitleLookup {
    /** A title database id typed as file names carry it: "tmdb-278", "tmdb278". */
    public static final Pattern PATTERN = Pattern.compile("\\btmdb-?(\\d+)\\b", Pattern.CASE_INSENSITIVE);

    private TitleLookup() {
    }

    /**
     * The titles a query names without asking the database: a typed title database id gives that id
     * as a film and as a series; any other query gives none.
     */
    public static List matchLocal(String query) {
        ArrayList found = new ArrayList();
        Matcher m = PATTERN.matcher(query);
        if (m.find()) {
            String id = m.group(1);
            found.add(new TitleInfo(id, true, query, "tmdb " + id, null));
            found.add(new TitleInfo(id, false, query, "tmdb " + id, null));
        }
        return found;
    }

    /** A request to the title database's API, or null when its address is not usable. */
    public static RequestBuilder3 newRequest() {
        String base = FeatureFlags.providerUrl(ImdbLookup.API);
        return base.startsWith("http") ? new RequestBuilder3(base) : null;
    }

    /** The database's answer to url as JSON, or null when it failed. */
    public static JSONObject fetchJson(String url) {
        String text = FeatureFlags.fetch(url, null);
        try {
            return text != null ? new JSONObject(text) : null;
        } catch (Exception e) {
            LayoutUtils.log("titles: bad answer " + e);
            return null;
        }
    }

    /**
     * One result of a multi search as a title: films ("movie") and series ("tv") with an id and a
     * name; anything else (people) is null. The year of its first release or airing goes in info,
     * and its poster's address in imageUrl.
     */
    public static TitleInfo parseResult(JSONObject result) {
        if (result == null || !result.has("id")) {
            return null;
        }
        String type = result.optString("media_type");
        boolean movie = "movie".equals(type);
        if (!movie && !"tv".equals(type)) {
            return null;
        }
        String title = result.optString(movie ? "title" : "name", "");
        if (title.isEmpty()) {
            return null;
        }
        String date = result.optString(movie ? "release_date" : "first_air_date", "");
        String info = date.length() >= 4 ? date.substring(0, 4) : null;
        String poster = result.optString("poster_path", "");
        String imageUrl = poster.startsWith("/") ? "https://image.tmdb.org/t/p/w92" + poster : null;
        return new TitleInfo(String.valueOf(result.optLong("id")), movie, title, info, imageUrl);
    }
}
