package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A subtitle file found online: its provider, its language (ISO 639-2), where to get it (a URL, or
 * for the OpenSubtitles API a file id to ask a link for), its download count and upload time, and
 * whether it was machine translated.
 */
public final class SubtitleResult {
    public final String provider;
    public final String language;
    public final int downloads;
    public final String url;
    public final boolean machineTranslated;
    /** The upload time of day in ms (rest.opensubtitles.org), else 0. */
    public final long time;
    /** The OpenSubtitles API file id, or -1 when url is set. */
    public final long fileId;
    /** Other files to load with this one; empty unless given. */
    public final List extras;

    /** A file to download from url; FeatureFlags.finish gives it its provider. */
    public SubtitleResult(String language, int downloads, String url, boolean machineTranslated, long time) {
        this(null, language, downloads, url, machineTranslated, time, -1L, Collections.EMPTY_LIST);
    }

    /** A file of the OpenSubtitles API, got by its file id. */
    public SubtitleResult(String provider, String language, List extras, boolean machineTranslated, long fileId) {
        this(provider, language, 0, null, machineTranslated, 0L, fileId, extras);
    }

    public SubtitleResult(String provider, String language, int downloads, String url, boolean machineTranslated, long time, long fileId, List extras) {
        this.provider = provider;
        this.language = language;
        this.downloads = downloads;
        this.url = url;
        this.machineTranslated = machineTranslated;
        this.time = time;
        this.fileId = fileId;
        this.extras = extras;
    }
}
