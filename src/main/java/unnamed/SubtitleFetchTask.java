/*
 * Collects subtitle tracks for one media query from one of two remote JSON sources, picked by
 * kind. Each branch checks for the id its source needs, builds a request URL from that id and the
 * season and episode, and fetches it with the shared cancelled flag. It keeps each entry of the
 * response's "subtitles" array that has both a normalizable language and a url. The tracks, the
 * task's timestamp and a source label go to FeatureFlags.finish together with the shared results
 * list, and its return value becomes the task's result.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubtitleFetchTask implements Callable {
    // Selects the subtitle source: 0 for stremio, anything else for shegu.
    public final byte kind;
    public final MediaInfo query;
    public final AtomicBoolean cancelled;
    public final ArrayList results;
    public final long timestamp;

    public SubtitleFetchTask(MediaInfo mediaInfo, AtomicBoolean atomicBoolean, ArrayList arrayList, long timestamp, byte kind) {
        this.kind = kind;
        this.query = mediaInfo;
        this.cancelled = atomicBoolean;
        this.results = arrayList;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                String id = this.query.imdbId;
                List list = Collections.EMPTY_LIST;
                // Without the id the task still finishes, with an empty track list.
                if (id == null) {
                    LayoutUtils.log("subtitles: stremio needs an imdb id, and there is none");
                    return FeatureFlags.finish(this.timestamp, "stremio", this.results, list);
                }
                if (!id.startsWith("tt")) {
                    id = LayoutFactory.concat("tt", id);
                }
                MediaInfo mediaInfo = this.query;
                // For a series with id "123", season 2 and episode 0, the path becomes
                // "series/tt123:2:1", because the episode is raised to at least 1; a movie gets
                // "movie/tt123".
                if (mediaInfo.isMovie()) {
                    id = LayoutFactory.concat("movie/", id);
                } else {
                    StringBuilder path = LayoutFactory.startBuilder("series/", id, ":");
                    path.append(mediaInfo.season);
                    path.append(":");
                    path.append(Math.max(mediaInfo.episode, 1));
                    id = path.toString();
                }
                ArrayList tracks = new ArrayList();
                // Any failure in the fetch or parsing is logged, and the tracks gathered so far
                // are still passed to finish.
                try {
                    String response = FeatureFlags.fetch("https://opensubtitles-v3.strem.io/subtitles/" + id + ".json", this.cancelled);
                    // A null response is parsed as an empty object, which has no "subtitles" array
                    // and so yields no tracks.
                    JSONArray subtitles = (response == null ? new JSONObject() : new JSONObject(response)).optJSONArray("subtitles");
                    if (subtitles != null) {
                        for (int i = 0; i < subtitles.length(); i++) {
                            JSONObject entry = subtitles.getJSONObject(i);
                            String lang = entry.optString("lang");
                            String[] codes = LayoutUtils.languageCodes;
                            PlayState playState = PlayState.DEFAULT;
                            String language = MediaTypes.normalizeLanguage(lang);
                            String url = entry.optString("url", null);
                            // Entries without a url, or whose language normalizes to null, are
                            // dropped.
                            if (!(language == null || url == null)) {
                                tracks.add(new SubtitleResult(language, 0, url, false, 0L));
                            }
                        }
                    }
                } catch (Exception e) {
                    LayoutUtils.log("stremio: " + e);
                }
                return FeatureFlags.finish(this.timestamp, "stremio", this.results, tracks);
            default:
                // Same contract as the other branch, but this source needs tmdbId.
                if (this.query.tmdbId == null) {
                    LayoutUtils.log("subtitles: shegu needs a tmdb id, and there is none");
                    return FeatureFlags.finish(this.timestamp, "shegu", this.results, Collections.EMPTY_LIST);
                }
                StringBuilder sb = new StringBuilder("https://subtitles.shegu.st/subtitles?tmdb=");
                // The id is URI-encoded. A series always adds the season, and adds the episode
                // only when it is positive, so tmdbId "55", season 1 and episode 0 give
                // "tmdb=55&type=tv&season=1".
                sb.append(Uri.encode(this.query.tmdbId));
                sb.append("&type=");
                MediaInfo mediaInfo2 = this.query;
                sb.append(mediaInfo2.isMovie() ? "movie" : "tv");
                if (!mediaInfo2.isMovie()) {
                    sb.append("&season=");
                    sb.append(mediaInfo2.season);
                    int episode = mediaInfo2.episode;
                    if (episode > 0) {
                        sb.append("&episode=");
                        sb.append(episode);
                    }
                }
                ArrayList tracks2 = new ArrayList();
                try {
                    String response2 = FeatureFlags.fetch(sb.toString(), this.cancelled);
                    JSONArray subtitles2 = (response2 == null ? new JSONObject() : new JSONObject(response2)).optJSONArray("subtitles");
                    if (subtitles2 != null) {
                        for (int i = 0; i < subtitles2.length(); i++) {
                            JSONObject entry2 = subtitles2.getJSONObject(i);
                            String languageName = entry2.optString("language");
                            String[] codes2 = LayoutUtils.languageCodes;
                            PlayState playState2 = PlayState.DEFAULT;
                            String language2 = MediaTypes.normalizeLanguage(languageName);
                            String url2 = entry2.optString("url", null);
                            if (!(language2 == null || url2 == null)) {
                                String display = entry2.optString("display");
                                // Entries whose display text matches FeatureFlags.blockedPattern
                                // are skipped.
                                if (!(display == null ? false : FeatureFlags.blockedPattern.matcher(display).find())) {
                                    int lastIndexOf = url2.lastIndexOf(47);
                                    String decodedUrl = null;
                                    // The last path segment may carry the real https link as URL-safe Base64.
                                    if (lastIndexOf >= 0 && lastIndexOf + 1 < url2.length()) {
                                        try {
                                            decodedUrl = new String(Base64.decode(url2.substring(lastIndexOf + 1), 8), "UTF-8");
                                            // A decoded value that is not an https address is
                                            // discarded, and a decoding failure is ignored; in
                                            // both cases the original url is kept.
                                            if (!decodedUrl.startsWith("https://")) {
                                                decodedUrl = null;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    tracks2.add(new SubtitleResult(language2, 0, decodedUrl != null ? decodedUrl : url2, false, 0L));
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    LayoutUtils.log("shegu.st: " + e2);
                }
                return FeatureFlags.finish(this.timestamp, "shegu", this.results, tracks2);
        }
    }
}
