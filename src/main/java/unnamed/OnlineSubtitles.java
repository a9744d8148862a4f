package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.justplus.player.R;
import com.obnerex.player.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online subtitle search of the player: asks the providers (the OpenSubtitles API,
 * rest.opensubtitles.org, stremio and shegu) at once, lists what they found, and downloads the
 * chosen file and shows it over the video.
 */
public final class OnlineSubtitles {
    private static final Pattern IMDB_ID = Pattern.compile("\\b(tt\\d{6,})\\b");
    private static final Pattern TMDB_ID = Pattern.compile("\\btmdb-?(\\d+)\\b", Pattern.CASE_INSENSITIVE);
    private static final Pattern EPISODE = Pattern.compile("\\bs(\\d{1,2})e(\\d{1,3})\\b", Pattern.CASE_INSENSITIVE);

    private OnlineSubtitles() {
    }

    /**
     * What a file name tells of its title: an IMDb id ("tt0111161"), a tmdb id ("tmdb-278") and an
     * episode ("S01E02"); unidentified when it names no id.
     */
    public static MediaInfo mediaInfoOf(String name) {
        Matcher imdb = IMDB_ID.matcher(name);
        Matcher tmdb = TMDB_ID.matcher(name);
        Matcher episode = EPISODE.matcher(name);
        boolean series = episode.find();
        return new MediaInfo(series ? Integer.parseInt(episode.group(1)) : 0, series ? Integer.parseInt(episode.group(2)) : 0,
                name, tmdb.find() ? tmdb.group(1) : null, imdb.find() ? imdb.group(1) : null);
    }

    /**
     * Asks every provider for files of info in the languages (ISO 639-2 codes, first wanted most)
     * and returns what they found (SubtitleResult), the OpenSubtitles API's pick first. Providers
     * that do not answer within 30 s are left out.
     */
    public static ArrayList search(MediaInfo info, ArrayList languages, FileHash hash, boolean machineTranslated) {
        long start = SystemClock.elapsedRealtime();
        AtomicBoolean cancelled = new AtomicBoolean();
        ArrayList<Callable<Object>> tasks = new ArrayList<>();
        tasks.add(new SubtitleSearchTask2(info, languages, machineTranslated, hash));
        tasks.add(new OpenSubtitlesSearchTask(new TitleInfo(info.tmdbId, info.getImdbId(), info.isMovie(), info.season, info.episode),
                languages, cancelled, machineTranslated, start));
        tasks.add(new SubtitleFetchTask(info, cancelled, languages, start, (byte) 0));
        tasks.add(new SubtitleFetchTask(info, cancelled, languages, start, (byte) 1));
        ArrayList found = new ArrayList();
        ExecutorService pool = Executors.newFixedThreadPool(tasks.size());
        try {
            for (Future<Object> future : pool.invokeAll(tasks, 30, TimeUnit.SECONDS)) {
                try {
                    Object result = future.get();
                    if (result instanceof List) {
                        found.addAll((List) result);
                    } else if (result != null) {
                        found.add(result);
                    }
                } catch (Exception e) {
                    LayoutUtils.log("subtitles: a provider failed: " + e);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            cancelled.set(true);
            pool.shutdownNow();
        }
        return found;
    }

    /**
     * Downloads a found file into folder and returns it, or null when it cannot be had. A file of the
     * OpenSubtitles API is first asked a link for by its file id.
     */
    public static File download(SubtitleResult result, File folder) {
        String url = result.url;
        try {
            if (url == null) {
                HttpRequestBuilder builder = new HttpRequestBuilder();
                builder.url("https://api.opensubtitles.com/api/v1/download");
                builder.header("Api-Key", "YOUR_OPENSUBTITLES_API_KEY");
                builder.header("User-Agent", "JustPlayer v2.7.1");
                builder.header("Accept", "application/json");
                builder.method("POST", RequestBody.create(new JSONObject().put("file_id", result.fileId).toString(),
                        MediaTypes.parse("application/json")));
                String answer = LanguageCodes.fetch(new CodecConfigurationResult(builder));
                if (answer == null) {
                    return null;
                }
                url = new JSONObject(answer).optString("link", null);
                if (url == null) {
                    FeatureFlags.downloadsRefused = true;
                    return null;
                }
            }
            HttpRequestBuilder builder = new HttpRequestBuilder();
            builder.url(FeatureFlags.providerUrl(url));
            builder.header("User-Agent", "JustPlayer v2.7.1");
            byte[] bytes;
            try (HttpResponse response = new HttpCall(PlayerActivity.httpClient, new HttpRequest(builder), false).execute()) {
                if (!response.isSuccessful || response.body == null) {
                    LayoutUtils.log("subtitles: HTTP " + response.code + " for " + url);
                    return null;
                }
                bytes = response.body.bytes();
            }
            String segment = Uri.parse(url).getLastPathSegment();
            String type = SubtitleTimelineLoader.mimeTypeOf(segment);
            String extension = type == null ? ".srt" : segment.substring(segment.lastIndexOf('.'));
            folder.mkdirs();
            File file = new File(folder, result.provider + "-" + result.language + "-"
                    + Integer.toHexString(url.hashCode()) + extension);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        } catch (IOException | JSONException e) {
            LayoutUtils.log("subtitles: download " + e);
            return null;
        }
    }

    /** The languages to search in: the subtitle languages setting, else the device's language. */
    public static ArrayList languagesOf(PlayerActivity activity) {
        ArrayList languages = LayoutUtils.splitList(activity.settings.subtitleLanguages);
        if (languages.isEmpty()) {
            languages.add(Locale.getDefault().getISO3Language());
        }
        return languages;
    }

    /**
     * Searches for subtitles of the playing item and shows what was found in a dialog; choosing one
     * downloads it and shows it over the video. With nothing found the dialog says so.
     */
    public static void open(PlayerActivity activity) {
        Uri media = activity.settings.mediaUri;
        if (media == null) {
            return;
        }
        open(activity, mediaInfoOf(activity.displayName(media)));
    }

    /** Searches subtitles for the playing media as info names it, and shows what was found. */
    public static void open(PlayerActivity activity, MediaInfo info) {
        Uri media = activity.settings.mediaUri;
        if (media == null) {
            return;
        }
        FileHash hash = "file".equals(media.getScheme()) && media.getPath() != null ? FileHash.of(new File(media.getPath())) : null;
        ArrayList languages = languagesOf(activity);
        Thread thread = new Thread(() -> {
            ArrayList found = search(info, languages, hash, false);
            activity.runOnUiThread(() -> showResults(activity, found));
        }, "SubtitleSearch");
        thread.setDaemon(true);
        thread.start();
    }

    /** Shows the found files, one row each (language, provider, downloads); or that none was found. */
    public static Dialog showResults(PlayerActivity activity, List found) {
        if (activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.subtitle_search_manual);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = LayoutUtils.dp(16);
        if (found.isEmpty()) {
            TextView none = new TextView(activity);
            none.setText(R.string.subtitle_search_none);
            none.setPadding(pad, pad, pad, pad);
            list.addView(none);
        }
        for (Object o : found) {
            SubtitleResult result = (SubtitleResult) o;
            TextView row = new TextView(activity);
            String language = new Locale(androidx.media3.common.util.Util.normalizeLanguageCode(result.language)).getDisplayLanguage();
            row.setText(language + " \u00b7 " + result.provider + (result.downloads > 0 ? " \u00b7 " + result.downloads : "")
                    + (result.machineTranslated ? " \u00b7 MT" : ""));
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setClickable(true);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                choose(activity, result);
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        dialog.setContentView(scroll);
        dialog.show();
        return dialog;
    }

    /** Downloads the chosen file on a thread of its own and shows it; a failed download is told. */
    public static void choose(PlayerActivity activity, SubtitleResult result) {
        File folder = new File(activity.getCacheDir(), "subtitles");
        Thread thread = new Thread(() -> {
            File file = download(result, folder);
            activity.runOnUiThread(() -> {
                if (file == null) {
                    activity.showNotice(activity.getString(R.string.subtitle_search_failed), true, 0);
                } else {
                    activity.loadExternalSubtitle(Uri.fromFile(file));
                }
            });
        }, "SubtitleDownload");
        thread.setDaemon(true);
        thread.start();
    }
}
