package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Skip segments of series episodes from the video sites that keep them (bilibili, iqiyi, tencent):
 * ProfileTask finds a show by its title at a site, ProviderFetchTask gets an episode's numbers.
 * The sites cannot be reached from here: they are asked at providerBase + "/segments/" (setting
 * "subtitle_provider_base"), where a local replacement answers; without it no segments are found.
 */
public final class ProfileFactory {
    /** Answers already fetched, by site, show, season and episode ("iqiyi-42-1-3"). */
    private static final HashMap cache = new HashMap();

    private ProfileFactory() {
    }

    /** The replacement's answer for path, or null when there is none or it failed. */
    public static String ask(String path) {
        String base = FeatureFlags.providerBase;
        if (base == null || base.isEmpty()) {
            return null;
        }
        return FeatureFlags.fetch((base.endsWith("/") ? base : base + "/") + "segments/" + path, null);
    }

    /** The numbers cached under key, else those loader fetches (kept when there are any). */
    public static JSONArray loadArray(String key, EpisodeOffsetTask loader) {
        synchronized (cache) {
            if (cache.containsKey(key)) {
                return (JSONArray) cache.get(key);
            }
        }
        JSONArray array = loader.call();
        if (array != null) {
            synchronized (cache) {
                cache.put(key, array);
            }
        }
        return array;
    }

    /**
     * The segments in array: pairs of start and end seconds; with withLength the first number is
     * the episode's length at the site and the pairs follow it. Pairs that don't end after they
     * start are dropped. The result's duration is the site's length, else duration.
     */
    public static TaskResult toResult(JSONArray array, double duration, boolean withLength) {
        ArrayList segments = new ArrayList();
        if (array == null) {
            return new TaskResult(segments, duration);
        }
        int first = withLength ? 1 : 0;
        for (int i = first; i + 1 < array.length(); i += 2) {
            double start = array.optDouble(i);
            double end = array.optDouble(i + 1);
            if (end > start) {
                segments.add(new TimeRange(start, end));
            }
        }
        return new TaskResult(segments, withLength && array.length() > 0 ? array.optDouble(0) : duration);
    }

    /** The show's id at site for title, or -1 when the site does not know it. */
    public static long findShow(String site, String title) {
        String text = ask(site + "/search?q=" + android.net.Uri.encode(title));
        try {
            return text != null ? new JSONObject(text).optLong("id", -1L) : -1L;
        } catch (Exception e) {
            return -1L;
        }
    }

    private static TaskResult fromSite(String site, byte kind, String title, int season, int episode, double duration) {
        return new ProviderFetchTask(findShow(site, title), season, episode, duration, kind).run();
    }

    /** The episode's segments at bilibili. */
    public static TaskResult createPrimary(String title, int season, int episode, double duration) {
        return fromSite("bilibili", (byte) 0, title, season, episode, duration);
    }

    /** The episode's segments at iqiyi. */
    public static TaskResult createSecondary(String title, int season, int episode, double duration) {
        return fromSite("iqiyi", (byte) 1, title, season, episode, duration);
    }

    /** The episode's segments at tencent. */
    public static TaskResult createTertiary(String title, int season, int episode, double duration) {
        return fromSite("tencent", (byte) 2, title, season, episode, duration);
    }

    /** The first site's segments that has any, in the order bilibili, iqiyi, tencent. */
    public static TaskResult createFallback(String title, int season, int episode, double duration) {
        TaskResult result = createPrimary(title, season, episode, duration);
        if (result.segments.isEmpty()) {
            result = createSecondary(title, season, episode, duration);
        }
        if (result.segments.isEmpty()) {
            result = createTertiary(title, season, episode, duration);
        }
        return result;
    }
}
