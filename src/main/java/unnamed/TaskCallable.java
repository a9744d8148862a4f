/*
 * Runs one of several background jobs chosen by kind, with arg1 and arg2 cast to the types that
 * kind expects; a mismatched pair fails with ClassCastException inside call. Kinds 0 and 1 decode
 * a bitmap from given bytes or from a Uri. Kind 2 maps a requested season and episode onto the
 * numbering of the subtitle sources. Kinds 3 to 6 turn a Sentry item into bytes, kind 7 delegates
 * to io.sentry.android.core.h0, and every other value compresses a screenshot bitmap to PNG bytes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;

import com.obnerex.player.PlayerActivity;

import io.sentry.ILogger;
import io.sentry.android.core.ScreenshotEventProcessor;
import io.sentry.android.core.SentryAndroidOptions;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call; every value above 7 takes the screenshot path.
     */
    public final byte kind;
    public final Object arg1;
    public final Object arg2;

    public TaskCallable(Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object call() throws IOException {
        Object obj = arg1;
        byte kind6 = kind;
        Object obj2 = arg2;
        switch (kind6) {
            case 0: {
                ImageLoader fetcher = (ImageLoader) obj;
                byte[] data = (byte[]) obj2;
                // The decode is bounded by the loader's maxSize, the same limit used for Uri
                // sources.
                return BitmapDecoder.decode(data.length, data, fetcher.maxSize);
            }
            case 1: {
                ImageLoader fetcher4 = (ImageLoader) obj;
                Uri uri = (Uri) obj2;
                ObjectPair dependencies = fetcher4.dependencies;
                // dependencies pairs a Context with a factory, and the factory supplies a fresh
                // underlying source for this request.
                UriDataSource dataSource = new UriDataSource((Context) dependencies.first, ((SourceFactory) dependencies.second).create());
                int maxWidth = fetcher4.maxSize;
                // The finally closes the data source even when open or reading throws; the
                // exception still propagates to the caller.
                try {
                    dataSource.open(new DataRequest(uri));
                    byte[] bytes = DataReader.readAll(dataSource);
                    return BitmapDecoder.decode(bytes.length, bytes, maxWidth);
                } finally {
                    dataSource.close();
                }
            }
            case 2: {
                PlayerActivity playerActivity = (PlayerActivity) obj;
                MediaInfo knownInfo = (MediaInfo) obj2;
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                ConcurrentHashMap map = playerActivity.episodeCache;
                int season = knownInfo.season;
                String tmdbId = knownInfo.tmdbId;
                int episode = knownInfo.episode;
                // Requests with a season or episode below 1 are returned unchanged, without any
                // lookup.
                if (season < 1 || episode < 1) {
                    return knownInfo;
                }
                String str = null;
                // The IMDb id is built as "tt" plus the number; the TMDB id is used only as a
                // fallback to find it.
                if (knownInfo.imdbNumber() != null) {
                    str = "tt" + knownInfo.imdbNumber();
                }
                if (str == null && tmdbId != null) {
                    try {
                        long id = Long.parseLong(tmdbId);
                        str = ImdbLookup.findId(id, false);
                    } catch (Exception e) {
                        LayoutUtils.log("subtitles: imdb lookup " + e);
                    }
                }
                if (str == null) {
                    return knownInfo;
                }
                // episodeCache is keyed by the IMDb id and stores only non-empty lists, so an
                // empty result is fetched again on the next call.
                List list2 = (List) map.get(str);
                if (list2 == null) {
                    ArrayList fetched = EpisodeLookup.sourceEpisodes(str);
                    list2 = fetched;
                    if (fetched.isEmpty()) {
                        return knownInfo;
                    }
                    map.put(str, list2);
                }
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    Episode source = (Episode) it.next();
                    // listed at the sources: asked as it is
                    if (source.season == season && source.episode == episode) {
                        return knownInfo;
                    }
                }
                // The TMDB id is resolved only to fetch TMDB's episode list: the first match not
                // marked excluded wins, and without one the remote list is empty.
                String resolvedTmdbId = tmdbId;
                if (resolvedTmdbId == null) {
                    Iterator it2 = EpisodeLookup.tmdbMatches(str).iterator();
                    while (it2.hasNext()) {
                        TmdbMatch match = (TmdbMatch) it2.next();
                        if (!match.excluded) {
                            resolvedTmdbId = match.id;
                            break;
                        }
                    }
                }
                List remote = resolvedTmdbId == null ? Collections.EMPTY_LIST : EpisodeLookup.tmdbEpisodes(resolvedTmdbId);
                // Both lists go to match; a null result means no mapping was found, and the
                // request is logged with the aired counts and kept unchanged.
                Episode adjusted = EpisodeLookup.match(list2, remote, season, episode);
                if (adjusted == null) {
                    LayoutUtils.log(Strings.builder(season, episode, "subtitles: s", "e", " is not in the sources' list (")
                            .append(EpisodeLookup.aired(list2).size()).append(" aired there, ")
                            .append(EpisodeLookup.aired(remote).size()).append(" at tmdb), asked as it is")
                            .toString());
                    return knownInfo;
                }
                int adjustedEpisode = adjusted.episode;
                int adjustedSeason = adjusted.season;
                LayoutUtils.log(Strings.builder(season, episode, "subtitles: s", "e", " is s").append(adjustedSeason).append("e")
                        .append(adjustedEpisode).append(" at the sources").toString());
                // Only the season and episode change; the title and the tmdbId passed in carry
                // over.
                return new MediaInfo(adjustedSeason, adjustedEpisode, knownInfo.title, tmdbId);
            }
            case 3: {
                // Cases 3 to 6 differ only in the item's cast type. Each passes the item and a
                // BufferedWriter over an in-memory stream to d and returns the stream's bytes, and
                // try-with-resources closes the writer and the stream.
                io.sentry.c1 serializer = (io.sentry.c1) obj;
                io.sentry.v5 item = (io.sentry.v5) obj2;
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, io.sentry.k4.d))) {
                    serializer.d(item, writer);
                    return stream.toByteArray();
                }
            }
            case 4: {
                io.sentry.c1 serializer = (io.sentry.c1) obj;
                io.sentry.z3 item = (io.sentry.z3) obj2;
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, io.sentry.k4.d))) {
                    serializer.d(item, writer);
                    return stream.toByteArray();
                }
            }
            case 5: {
                io.sentry.c1 serializer = (io.sentry.c1) obj;
                io.sentry.clientreport.b item = (io.sentry.clientreport.b) obj2;
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, io.sentry.k4.d))) {
                    serializer.d(item, writer);
                    return stream.toByteArray();
                }
            }
            case 6: {
                io.sentry.c1 serializer = (io.sentry.c1) obj;
                io.sentry.v4 item = (io.sentry.v4) obj2;
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, io.sentry.k4.d))) {
                    serializer.d(item, writer);
                    return stream.toByteArray();
                }
            }
            case 7: {
                io.sentry.android.core.f0 source = (io.sentry.android.core.f0) obj;
                SentryAndroidOptions options = (SentryAndroidOptions) obj2;
                return io.sentry.android.core.h0.c(source.l, options);
            }
            default: {
                ScreenshotEventProcessor screenshotE = (ScreenshotEventProcessor) obj;
                Bitmap bitmap = (Bitmap) obj2;
                ILogger logger = screenshotE.l_2.getLogger();
                // A recycled bitmap has no pixels to compress, so null is returned.
                if (bitmap.isRecycled()) {
                    return null;
                }
                try {
                    try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                        // PNG is lossless, so the quality argument 0 has no effect. The bitmap is
                        // recycled right afterwards, so the caller can't draw it again.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                        bitmap.recycle();
                        // An empty stream is logged at debug level and yields null.
                        if (stream.size() > 0) {
                            return stream.toByteArray();
                        }
                        logger.log(io.sentry.SentryLevel.DEBUG, "Screenshot is 0 bytes, not attaching the image.");
                    }
                } catch (Throwable obj3) {
                    // Any failure, errors included, is logged and yields null instead of
                    // propagating.
                    logger.log(io.sentry.SentryLevel.ERROR, "Compressing bitmap failed.", obj3);
                }
                return null;
            }
        }
    }
}
