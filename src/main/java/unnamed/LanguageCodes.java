package unnamed;

import com.obnerex.player.PlayerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/** Web requests of the subtitle search. */
public final class LanguageCodes {
    private LanguageCodes() {
    }

    /**
     * Sends the request with the app's HTTP client and returns the response body as text, or null
     * when the server answers with an error status or the request fails; failures are logged.
     */
    public static String fetch(HttpRequest request) {
        // A provider's request goes to the address the provider setting names, if any.
        String target = FeatureFlags.providerUrl(request.url);
        if (!target.equals(request.url)) {
            HttpRequestBuilder builder = new HttpRequestBuilder();
            builder.url(target);
            builder.method(request.method, request.body);
            for (String[] header : request.headers) {
                builder.addHeader(header[0], header[1]);
            }
            request = new HttpRequest(builder);
        }
        try (HttpResponse response = new HttpCall(PlayerActivity.httpClient, request, false).execute()) {
            if (!response.isSuccessful) {
                LayoutUtils.log("HTTP " + response.code + " for " + request.url);
                return null;
            }
            return response.body == null ? "" : response.body.string();
        } catch (IOException e) {
            LayoutUtils.log("HTTP failed for " + request.url + ": " + e);
            return null;
        }
    }

    /** The ISO 639-1 codes of the given ISO 639-2 codes, in order; codes without one are left out. */
    public static ArrayList toIso639Codes(ArrayList languages) {
        ArrayList codes = new ArrayList();
        Map iso2ToIso3 = IsoLanguageMap.getInstance().iso2ToIso3;
        for (Object language : languages) {
            for (Object entry : iso2ToIso3.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                if (pair.getValue().equals(language) && !codes.contains(pair.getKey())) {
                    codes.add(pair.getKey());
                    break;
                }
            }
        }
        return codes;
    }

    /**
     * The ISO 639-2 code of a language given as a 639-1 or 639-2 code (either form, "fre" or
     * "fra") or by its name ("English", "Français", "pt-BR"), or null when it is not known.
     */
    public static String normalizeLanguage(String language) {
        if (language == null) {
            return null;
        }
        String text = language.trim().toLowerCase(Locale.ROOT);
        int cut = text.indexOf('-') > 0 ? text.indexOf('-') : text.indexOf('_');
        if (cut > 0) {
            text = text.substring(0, cut);
        }
        IsoLanguageMap map = IsoLanguageMap.getInstance();
        for (Object entry : FeatureFlags.languageIds.entrySet()) {
            if (((Map.Entry) entry).getValue().equals(text)) {
                return (String) ((Map.Entry) entry).getKey();
            }
        }
        String code = (String) (text.length() == 2 ? map.iso2ToIso3.get(text) : map.isoToIso3.get(text));
        if (code == null && text.length() >= 6) {
            // A longer form of a known name, e.g. "englisch", matches by its first letters.
            Map words = (Map) map.prefixIndex.get(text.substring(0, 4));
            for (int end = text.length(); code == null && words != null && end >= 5; end--) {
                code = (String) words.get(text.substring(0, end));
            }
        }
        return code;
    }

    /**
     * The language a subtitle file's name gives after the video's name, e.g. "film.en.srt" or
     * "film.English.forced.srt" give "eng"; null when no part names one.
     */
    public static String languageOfFileName(String name) {
        String[] parts = name.split("[.\\s_\\[\\]()-]+");
        // The last part is the extension and the first the video's name.
        for (int i = parts.length - 2; i >= 1; i--) {
            String code = normalizeLanguage(parts[i]);
            if (code != null) {
                return code;
            }
        }
        return null;
    }
}
