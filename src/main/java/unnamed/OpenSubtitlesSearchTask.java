/*
 * Searches the REST subtitle service for one title, one language at a time, and returns the
 * results of the first language that yields any. For each language it builds a search URL from the
 * IMDb key, season and episode, fetches JSON through FeatureFlags.fetch with the shared cancel
 * flag, and turns the acceptable entries into SubtitleResult objects. Without an IMDb id it makes
 * no requests. Every outcome goes through FeatureFlags.finish with the start time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OpenSubtitlesSearchTask implements Callable {
    public final TitleInfo request;
    public final ArrayList languages;
    public final AtomicBoolean cancelled;
    public final boolean autoTranslatedAllowed;
    public final long startTime;

    public OpenSubtitlesSearchTask(TitleInfo request, ArrayList languages, AtomicBoolean cancelled, boolean autoTranslatedAllowed, long startTime) {
        this.request = request;
        this.languages = languages;
        this.cancelled = cancelled;
        this.autoTranslatedAllowed = autoTranslatedAllowed;
        this.startTime = startTime;
    }

    @Override
    public final Object call() {
        List list;
        AtomicBoolean cancelled = this.cancelled;
        TitleInfo request = this.request;
        String imdbId = request.imdbId;
        int episode = request.episode;
        ArrayList languages = this.languages;
        if (imdbId != null) {
            String imdbKey = request.imdbKey();
            Iterator it = languages.iterator();
            // Languages are tried in order. The loop stops at the first non-empty result list, and
            // if none gives results, the list is empty.
            while (true) {
                if (!it.hasNext()) {
                    list = Collections.EMPTY_LIST;
                    break;
                }
                String lang = (String) it.next();
                // shouldStop is checked before each request, so a stop request skips the languages
                // not yet tried.
                if (FeatureFlags.shouldStop()) {
                    list = Collections.EMPTY_LIST;
                    break;
                }
                StringBuilder sb = new StringBuilder("https://rest.opensubtitles.org/search/");
                // A series with season 2 and episode 5 gives
                // search/episode-5/imdbid-KEY/season-2/sublanguageid-ID; a movie gives
                // search/imdbid-KEY/sublanguageid-ID; a series with episode 0 keeps the season but
                // has no episode part.
                if (!request.isMovie() && episode > 0) {
                    sb.append("episode-");
                    sb.append(episode);
                    sb.append('/');
                }
                sb.append("imdbid-");
                sb.append(imdbKey);
                sb.append('/');
                if (!request.isMovie()) {
                    sb.append("season-");
                    sb.append(request.season);
                    sb.append('/');
                }
                sb.append("sublanguageid-");
                // Languages found in languageIds are replaced by the mapped id, and others are
                // sent as they are.
                String mapped = (String) FeatureFlags.languageIds.get(lang);
                if (mapped != null) {
                    lang = mapped;
                }
                sb.append(lang);
                String url = sb.toString();
                ArrayList results = new ArrayList();
                try {
                    String json = FeatureFlags.fetch(url, cancelled);
                    // A null body skips to the next language.
                    if (json == null) {
                        continue;
                    }
                    JSONArray results2 = new JSONArray(json);
                    for (int i = 0; i < results2.length(); i++) {
                        JSONObject object = results2.getJSONObject(i);
                        String url2 = object.optString("SubDownloadLink", null);
                        String languageId = object.optString("SubLanguageID");
                        String[] stringTable = LayoutUtils.languageCodes;
                        IsoLanguageMap languageTable = IsoLanguageMap.instance;
                        String providerLang = ParseUtils.normalizeLanguage(languageId);
                        // An entry is dropped if it has no download link, has a language that
                        // normalizeLanguage rejects, or is marked foreign-parts-only.
                        if (url2 == null || providerLang == null || "1".equals(object.optString("SubForeignPartsOnly"))) {
                            continue;
                        }
                        String fileName = object.optString("SubFileName");
                        if (fileName != null && FeatureFlags.excludedNamePattern.matcher(fileName).find()) {
                            continue;
                        }
                        boolean autoTranslated = "1".equals(object.optString("SubAutoTranslation"));
                        if (autoTranslated && !this.autoTranslatedAllowed) {
                            continue;
                        }
                        int downloads = 0;
                        try {
                            // A missing or non-numeric download count becomes 0.
                            downloads = Integer.parseInt(object.optString("SubDownloadsCnt").trim());
                        } catch (Exception e) {
                        }
                        String lastTsStr = object.optString("SubLastTS");
                        long lastMs = 0;
                        if (lastTsStr != null) {
                            Matcher m = FeatureFlags.timestampPattern.matcher(lastTsStr);
                            if (m.matches()) {
                                // Groups are read as hours, minutes and seconds: 1, 2 and 3 give
                                // (3600+120+3)*1000 = 3,723,000 ms, and a non-matching value
                                // leaves 0.
                                lastMs = ((Long.parseLong(m.group(1)) * 3600) + (Long.parseLong(m.group(2)) * 60) + Long.parseLong(m.group(3))) * 1000;
                            }
                        }
                        results.add(new SubtitleResult(providerLang, downloads, url2, autoTranslated, lastMs));
                    }
                } catch (Exception e2) {
                    // Entries parsed before a failure stay in results, so a partly read response
                    // can still be returned.
                    LayoutUtils.log("rest.opensubtitles.org: " + e2);
                }
                if (!results.isEmpty()) {
                    list = results;
                    break;
                }
            }
        } else {
            LayoutUtils.log("subtitles: restOpenSubtitles needs an imdb id, and there is none");
            list = Collections.EMPTY_LIST;
        }
        return FeatureFlags.finish(this.startTime, "restOpenSubtitles", languages, list);
    }
}
