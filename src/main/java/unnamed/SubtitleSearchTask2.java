/*
 * Searches the OpenSubtitles REST API for one subtitle file and picks the best match. call() maps
 * the requested languages to ISO 639-1 codes and builds a sorted query from the media's IMDb or
 * TMDb id, season and episode and the optional file hash. It fetches the JSON and parses it into
 * SubtitleCandidate objects. It then ranks them and returns a SubtitleResult, or null when nothing
 * qualifies.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubtitleSearchTask2 implements Callable {
  public final MediaInfo mediaInfo;
  public final ArrayList languages;
  public final boolean allowMachineTranslated;
  public final FileHash fileHash;

  public SubtitleSearchTask2(MediaInfo mediaInfo, ArrayList languages,
                              boolean allowMachineTranslated, FileHash fileHash) {
    this.mediaInfo = mediaInfo;
    this.languages = languages;
    this.allowMachineTranslated = allowMachineTranslated;
    this.fileHash = fileHash;
  }

  @Override
  public final Object call() {
    String string;
    String string2;
    ArrayList languageGroups = this.languages;
    ArrayList arrayList = LanguageCodes.toIso639Codes(languageGroups);
    // With no usable language code, no query is made and the caller gets null without any request.
    if (arrayList.isEmpty()) {
      LayoutUtils.log("subtitles: openSubtitles has no 639-1 code for " + languageGroups);
      return null;
    }
    MediaInfo mediaInfo = this.mediaInfo;
    FileHash fileHash = this.fileHash;
    boolean unidentified = mediaInfo.isUnidentified();
    List emptyList;
    // An unidentified media item with no hash gives the API nothing to match, so the search is
    // skipped and ends in the "none taken" log.
    if (unidentified && fileHash == null) {
      emptyList = Collections.EMPTY_LIST;
    } else if (arrayList.isEmpty()) {
      emptyList = Collections.EMPTY_LIST;
    } else {
      // TreeMap keeps its keys sorted, so parameters always appear in alphabetical order, e.g.
      // imdb_id before languages before moviehash before season_number.
      TreeMap params = new TreeMap();
      params.put("languages", TextUtils.join(",", arrayList));
      if (!unidentified) {
        // An IMDb id takes precedence; the TMDb id is sent only when there is none.
        if (mediaInfo.getImdbId() != null) {
          params.put("imdb_id", mediaInfo.getImdbId());
        } else {
          params.put("tmdb_id", mediaInfo.tmdbId);
        }
        // Non-movies always send the season; the episode is added only when it is above 0.
        if (!mediaInfo.isMovie()) {
          params.put("season_number", String.valueOf(mediaInfo.season));
          if (mediaInfo.episode > 0) {
            params.put("episode_number", String.valueOf(mediaInfo.episode));
          }
        }
      }
      if (fileHash != null) {
        params.put("moviehash", fileHash.hash);
        params.put("moviebytesize", String.valueOf(fileHash.size));
      }
      StringBuilder query = new StringBuilder("https://api.opensubtitles.com/api/v1/subtitles?");
      Iterator paramsIter = params.entrySet().iterator();
      boolean first = true;
      while (paramsIter.hasNext()) {
        Map.Entry entry = (Map.Entry) paramsIter.next();
        if (!first) {
          query.append('&');
        }
        query.append((String) entry.getKey());
        query.append('=');
        // Values are percent-encoded except for commas, so the joined language list stays as e.g.
        // en,fr.
        query.append(Uri.encode((String) entry.getValue(), ","));
        first = false;
      }
      string = query.toString();
      HttpRequestBuilder builder = new HttpRequestBuilder();
      builder.url(string);
      builder.header("Api-Key", "YOUR_OPENSUBTITLES_API_KEY");
      builder.header("User-Agent", "JustPlayer v2.7.1");
      builder.header("Accept", "application/json");
      CodecConfigurationResult result = new CodecConfigurationResult(builder);
      string2 = LanguageCodes.fetch(result);
      // A null body from fetch is treated like an empty result.
      if (string2 == null) {
        emptyList = Collections.EMPTY_LIST;
      } else {
        ArrayList<SubtitleCandidate> candidates = new ArrayList<>();
        try {
          JSONArray data = new JSONObject(string2).optJSONArray("data");
          if (data == null) {
            emptyList = Collections.EMPTY_LIST;
          } else {
            for (int i = 0; i < data.length(); i++) {
              JSONObject subObj = data.getJSONObject(i);
              JSONObject attrs = subObj.optJSONObject("attributes");
              // Entries without attributes or marked foreign_parts_only are skipped; AI
              // translations and machine translations are both flagged as machine-translated.
              if (attrs != null && !attrs.optBoolean("foreign_parts_only")) {
                boolean machineTranslated = attrs.optBoolean("machine_translated")
                    || attrs.optBoolean("ai_translated");
                JSONArray filesArr = attrs.optJSONArray("files");
                if (filesArr != null && filesArr.length() != 0) {
                  // Only the first file of each entry is used; a missing file_id defaults to -1,
                  // and the entry is then dropped.
                  long fileId = filesArr.getJSONObject(0).optLong("file_id", -1L);
                  if (fileId >= 0L) {
                    // new_download_count is used when present, falling back to download_count and
                    // then to 0.
                    int downloadCount = attrs.optInt("new_download_count", attrs.optInt("download_count"));
                    String language = attrs.optString("language");
                    attrs.optString("release");
                    boolean movieHashMatch = attrs.optBoolean("moviehash_match");
                    candidates.add(new SubtitleCandidate(language, fileId, downloadCount,
                        machineTranslated, movieHashMatch));
                  }
                }
              }
            }
            emptyList = candidates;
          }
        } catch (Exception e) {
          LayoutUtils.log("OpenSubtitles: " + e);
          emptyList = Collections.EMPTY_LIST;
        }
      }
    }
    List resultList = emptyList;
    SubtitleCandidate best = null;
    Iterator candidateIter = resultList.iterator();
    // Prefer earlier languages, then hash matches, then human translations, then more downloads.
    while (candidateIter.hasNext()) {
      SubtitleCandidate candidate = (SubtitleCandidate) candidateIter.next();
      String language = candidate.language;
      boolean machineTranslated = candidate.machineTranslated;
      if (language != null) {
        // Machine translations are ignored unless allowed, and so are candidates whose lowercased
        // language is not among the requested codes.
        if (machineTranslated && !this.allowMachineTranslated) continue;
        if (arrayList.indexOf(language.toLowerCase(Locale.US)) < 0) continue;
        if (best == null) {
          best = candidate;
        } else {
          int lang2 = arrayList.indexOf(candidate.language.toLowerCase(Locale.US));
          int langBest = arrayList.indexOf(best.language.toLowerCase(Locale.US));
          boolean better;
          // E.g. with codes [en, fr], an en file with 10 downloads beats a fr hash match with 500,
          // because language order is compared first. Full ties keep the earlier candidate, since
          // only a strictly larger count replaces it.
          if (lang2 != langBest) {
            better = lang2 < langBest;
          } else if (candidate.hashMatch != best.hashMatch) {
            better = candidate.hashMatch;
          } else if (machineTranslated != best.machineTranslated) {
            better = !machineTranslated;
          } else {
            better = candidate.downloadCount > best.downloadCount;
          }
          if (better) {
            best = candidate;
          }
        }
      }
    }
    if (best != null) {
      String quotedLang = best.language;
      // When FeatureFlags.isBlocked() is true, the best candidate is not returned; control falls
      // to the "none taken" log and null.
      if (!FeatureFlags.isBlocked()) {
        LayoutUtils.log(
            "subtitles: openSubtitles has 1 " + quotedLang
            + (best.machineTranslated ? " machine-translated" : "")
            + (best.hashMatch ? " matching this file" : "")
            + " of " + resultList.size());
        PlayState state = PlayState.DEFAULT;
        String origin = BitmapLoader.normalizeLanguage(quotedLang);
        List fontPaints = Collections.EMPTY_LIST;
        // The result carries the provider name, the normalized language, an empty list, the
        // machine flag and the chosen file id.
        return new SubtitleResult(
            "openSubtitles", origin, fontPaints, best.machineTranslated, best.fileId);
      }
    }
    // The count covers all parsed candidates, not only those that passed the filters.
    StringBuilder sb = new StringBuilder("subtitles: openSubtitles has ");
    sb.append(resultList.size());
    sb.append(" file(s), none taken");
    sb.append(allowMachineTranslated ? "" : " (machine translations refused)");
    LayoutUtils.log(sb.toString());
    return null;
  }
}
