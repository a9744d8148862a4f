package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Shared parts of the online subtitle search: the providers' requests, the patterns their answers
 * are checked with, and the end of each provider's search.
 */
public final class FeatureFlags {
    /** The hosts of the subtitle providers the search asks. */
    public static final String[] PROVIDER_HOSTS = {"rest.opensubtitles.org", "api.opensubtitles.com",
            "opensubtitles-v3.strem.io", "subtitles.shegu.st", "api.themoviedb.org", "v3-cinemeta.strem.io"};
    /**
     * The address the providers are asked at instead of their own hosts (setting
     * "subtitle_provider_base", e.g. "http://127.0.0.1:8080"); the provider's host becomes the first
     * path segment. Empty asks the providers themselves.
     */
    public static volatile String providerBase = "";
    /** Set once the OpenSubtitles API refused downloads (quota used up, or the key refused). */
    public static volatile boolean downloadsRefused;

    /** ISO 639-2/T codes whose OpenSubtitles language id is the 639-2/B code. */
    public static final HashMap languageIds = new HashMap();
    /** File names of picture subtitles, which cannot be shown as text. */
    public static final Pattern excludedNamePattern = Pattern.compile("\\.(sub|idx|sup)$", Pattern.CASE_INSENSITIVE);
    /** An upload time of day, "hh:mm:ss". */
    public static final Pattern timestampPattern = Pattern.compile("(\\d+):(\\d{1,2}):(\\d{1,2})");
    /** Descriptions of files holding only part of the dialogue. */
    public static final Pattern blockedPattern = Pattern.compile("\\b(forced|signs|songs)\\b", Pattern.CASE_INSENSITIVE);

    static {
        String[] pairs = {"sqi", "alb", "hye", "arm", "eus", "baq", "mya", "bur", "zho", "chi", "ces", "cze",
                "nld", "dut", "fra", "fre", "kat", "geo", "deu", "ger", "ell", "gre", "isl", "ice", "mkd", "mac",
                "mri", "mao", "msa", "may", "fas", "per", "ron", "rum", "slk", "slo", "bod", "tib", "cym", "wel"};
        for (int i = 0; i < pairs.length; i += 2) {
            languageIds.put(pairs[i], pairs[i + 1]);
        }
    }

    private FeatureFlags() {
    }

    /** Whether the searching thread was told to stop. */
    public static boolean shouldStop() {
        return Thread.currentThread().isInterrupted();
    }

    /** Whether the OpenSubtitles API refused downloads, so its files cannot be had. */
    public static boolean isBlocked() {
        return downloadsRefused;
    }

    /**
     * The address a provider URL is asked at: with providerBase set, a URL of a provider host goes
     * to providerBase + "/" + host + its path and query; any other URL is kept.
     */
    public static String providerUrl(String url) {
        String base = providerBase;
        if (base == null || base.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        for (String host : PROVIDER_HOSTS) {
            if (host.equals(uri.getHost())) {
                String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + "/" + host + rest;
            }
        }
        return url;
    }

    /** Gets a provider's answer as text, or null when it failed or the search was cancelled. */
    public static String fetch(String url, AtomicBoolean cancelled) {
        if (cancelled != null && cancelled.get()) {
            return null;
        }
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url(url);
        builder.header("User-Agent", "JustPlayer v2.7.1");
        String text = LanguageCodes.fetch(new CodecConfigurationResult(builder));
        return cancelled != null && cancelled.get() ? null : text;
    }

    /**
     * Ends one provider's search: keeps the results (SubtitleResult) in the wanted languages (all
     * when none are given), marks them with the provider, logs how many there are and how long it
     * took, and returns them.
     */
    public static List finish(long startTime, String provider, ArrayList languages, List results) {
        ArrayList kept = new ArrayList();
        for (Object item : results) {
            SubtitleResult result = (SubtitleResult) item;
            if (languages == null || languages.isEmpty() || languages.contains(result.language)) {
                kept.add(new SubtitleResult(provider, result.language, result.downloads, result.url,
                        result.machineTranslated, result.time, result.fileId, result.extras));
            }
        }
        LayoutUtils.log("subtitles: " + provider + " has " + kept.size() + " of " + results.size() + " in "
                + (android.os.SystemClock.elapsedRealtime() - startTime) + " ms");
        return kept;
    }
}
