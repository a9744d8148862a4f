package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;

import com.obnerex.player.PlayerActivity;

/**
 * Shows the cues of a subtitle file (a TimingArray) over the video at the player's position, moved
 * by offsetSeconds (positive shows them later). While playing it wakes itself at the next change.
 */
public final class SubtitleTrack extends TextView implements SubtitleOffsetSink {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable updater = this::refresh;
    public TimingArray timings;
    /** How much later than their times the cues are shown, in seconds. */
    public double offsetSeconds;
    /** The cue group shown now, or null. */
    public Object currentCue;
    /** The cue group a scheduled refresh is to show, or null. */
    public Object pendingCue;

    public SubtitleTrack(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setShadowLayer(4, 0, 0, Color.BLACK);
        int pad = LayoutUtils.dp(16);
        setPadding(pad, pad, pad, LayoutUtils.dp(48));
    }

    /** The text of a cue group (its cues' texts on separate lines), or null when it has none. */
    public static String cueText(Object cue) {
        if (!(cue instanceof CuesWithTiming)) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Cue part : ((CuesWithTiming) cue).cues) {
            if (part.text != null && part.text.length() > 0) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part.text);
            }
        }
        return text.length() == 0 ? null : text.toString();
    }

    /** Shows the cues of timeline (none when null) from now on. */
    public void setTimeline(TimingArray timeline) {
        this.timings = timeline;
        refresh();
    }

    /** Sets how much later the cues are shown, in seconds, and shows the cue for that at once. */
    @Override
    public void setOffset(double seconds) {
        this.offsetSeconds = seconds;
        refresh();
    }

    /** Takes the cue off the screen. */
    public void clear() {
        this.currentCue = null;
        setText(null);
    }

    /** Shows the cue for the player's position, and while playing wakes at the next change. */
    public void refresh() {
        this.handler.removeCallbacks(this.updater);
        this.pendingCue = null;
        Player player = PlayerActivity.player;
        TimingArray timeline = this.timings;
        if (player == null || timeline == null) {
            clear();
            return;
        }
        long offsetUs = Math.round(this.offsetSeconds * 1000000.0);
        long positionUs = player.currentPositionMs() * 1000L - offsetUs;
        Object cue = null;
        long nextChangeUs = Long.MAX_VALUE;
        int index = -1;
        for (int i = 0; i < timeline.times.length && timeline.times[i] <= positionUs; i++) {
            index = i;
        }
        if (index >= 0) {
            CuesWithTiming group = (CuesWithTiming) timeline.cues.get(index);
            long endUs = group.durationUs == C.TIME_UNSET ? Long.MAX_VALUE : group.startTimeUs + group.durationUs;
            if (positionUs < endUs) {
                cue = group;
                nextChangeUs = endUs;
            }
        }
        if (index + 1 < timeline.times.length) {
            nextChangeUs = Math.min(nextChangeUs, timeline.times[index + 1]);
        }
        if (cue != this.currentCue) {
            this.currentCue = cue;
            setText(cueText(cue));
        }
        if (player.isPlaying() && nextChangeUs != Long.MAX_VALUE) {
            float speed = Math.max(0.1F, player.getPlaybackParameters().speed);
            long delayMs = (long) Math.ceil((nextChangeUs - positionUs) / 1000.0 / speed);
            this.handler.postDelayed(this.updater, Math.max(1L, delayMs));
        }
    }
}
