package unnamed;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleParser;

import com.obnerex.player.PlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads a subtitle file (SubRip, WebVTT, SSA/ASS, TTML) on its own thread into a TimingArray and
 * hands it to the screen's subtitle view: kind 1 for the main subtitles, else the secondary ones.
 * A timeline that is no longer wanted when it is ready (another file was chosen) is dropped.
 */
public final class SubtitleTimelineLoader implements Runnable {
    public final PlayerActivity activity;
    public final Uri uri;
    public final String mimeType;
    public final byte kind;

    public SubtitleTimelineLoader(PlayerActivity activity, Uri uri, String mimeType, byte kind) {
        this.activity = activity;
        this.uri = uri;
        this.mimeType = mimeType;
        this.kind = kind;
    }

    @Override
    public void run() {
        TimingArray timeline;
        try {
            timeline = load(this.activity, this.uri, this.mimeType);
        } catch (IOException | RuntimeException e) {
            LayoutUtils.log("subtitles: cannot read " + this.uri + ": " + e);
            return;
        }
        this.activity.runOnUiThread(() -> {
            if (this.kind == 1) {
                if (!this.uri.equals(this.activity.timelineUri)) {
                    return;
                }
                this.activity.subtitleTimeline = timeline;
                if (this.activity.timelineView != null) {
                    this.activity.timelineView.setTimeline(timeline);
                }
            } else if (this.activity.secondaryTimelineView != null) {
                this.activity.secondaryTimelineView.setTimeline(timeline);
            }
        });
    }

    /** The mime type of a subtitle file by its name, or null when the name does not tell. */
    public static String mimeTypeOf(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".srt")) {
            return MimeTypes.APPLICATION_SUBRIP;
        } else if (lower.endsWith(".vtt")) {
            return MimeTypes.TEXT_VTT;
        } else if (lower.endsWith(".ass") || lower.endsWith(".ssa")) {
            return MimeTypes.TEXT_SSA;
        } else if (lower.endsWith(".ttml") || lower.endsWith(".xml") || lower.endsWith(".dfxp")) {
            return MimeTypes.APPLICATION_TTML;
        }
        return null;
    }

    /** Reads and parses the file; the mime type is taken from the name when not given. */
    public static TimingArray load(android.content.Context context, Uri uri, String mimeType) throws IOException {
        String type = mimeType != null ? mimeType : mimeTypeOf(uri.getLastPathSegment());
        if (type == null) {
            type = MimeTypes.APPLICATION_SUBRIP;
        }
        byte[] bytes;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no stream");
            }
            bytes = in.readAllBytes();
        }
        Format format = new Format.Builder().setSampleMimeType(type).build();
        SubtitleParser parser = new DefaultSubtitleParserFactory().create(format);
        ArrayList<CuesWithTiming> groups = new ArrayList<>();
        parser.parse(bytes, SubtitleParser.OutputOptions.allCues(), groups::add);
        groups.sort((a, b) -> Long.compare(a.startTimeUs, b.startTimeUs));
        long[] times = new long[groups.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = groups.get(i).startTimeUs;
        }
        return new TimingArray(times, groups);
    }
}
