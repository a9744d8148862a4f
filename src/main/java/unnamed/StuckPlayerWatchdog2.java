/*
 * Detects playback that stays at its end position. When the player is not playing, has no known
 * end, or is before its end, checkStuck cancels message 3, reschedules it for the time left while
 * playing, and clears stuckReported. At the end, it records where playback is and schedules a
 * check after timeoutMs; if the same period and indices are still there once timeoutMs has passed,
 * it stops the player with a StuckPlayerException.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import j$.util.Objects;

public final class StuckPlayerWatchdog2 {

    public final int timeoutMs;

    public final SubtitleProviderComponents playerHolder;
    public Object lastPosition;
    public int lastWindow;
    public int lastPeriod;
    public long stuckSince;
    public boolean stuckReported;

    public StuckPlayerWatchdog2(SubtitleProviderComponents playerHolder, int timeoutMs) {
        this.playerHolder = playerHolder;
        this.timeoutMs = timeoutMs;
    }

    public final void checkStuck() {
        SubtitleProviderComponents playerHolder = this.playerHolder;
        TrackSelectionState state = playerHolder.state;
        HandlerHolder loader = playerHolder.loader;
        PlaybackEngine player = playerHolder.host;
        PlaybackTimeline timeline = player.getTimeline();
        Object periodUid = timeline.isEmpty() ? null : timeline.getPeriodUid(player.getTimelineIndex());
        int currentWindow = player.getCurrentWindow();
        int currentPeriod = player.getCurrentPeriod();
        long currentPosition = player.getCurrentPosition();
        long currentEnd;
        // When there is a period but no current window, position and end are taken relative to
        // that period: the window offset is subtracted and the period duration is used, both
        // converted with usToMs.
        if (periodUid == null || currentWindow != -1) {
            if (currentWindow != -1) {
                currentEnd = player.getDuration();
            } else {
                currentEnd = -9_223_372_036_854_775_807L;
            }
        } else {
            timeline.getPeriod(periodUid, state);
            currentPosition -= Arrays2.usToMs(state.windowOffset);
            currentEnd = Arrays2.usToMs(state.duration);
        }
        boolean isPlaying = player.isPlaying();
        // -9_223_372_036_854_775_807L is the value this method uses when no end is known.
        if (!isPlaying || currentEnd == -9_223_372_036_854_775_807L || currentPosition < currentEnd) {
            loader.removeMessages(3);
            if (isPlaying && currentEnd != -9_223_372_036_854_775_807L) {
                // The wait is the remaining time divided by speed: end 10,000, position 8,000 and
                // speed 2.0 give ceil(1000) = 1000 ms.
                int delay = (int) Math.ceil((currentEnd - currentPosition) / player.getPlaybackParameters().speed);
                loader.handler.sendEmptyMessageDelayed(3, delay);
            }
            stuckReported = false;
            return;
        }
        // Playing at the end: report an error if the same position persists for timeoutMs
        long now = SystemClock.elapsedRealtime();
        // A first detection, or a change of period or indices, restarts the timer instead of
        // reporting.
        if (!stuckReported || !Objects.equals(periodUid, lastPosition) || currentWindow != lastWindow || currentPeriod != lastPeriod) {
            stuckReported = true;
            stuckSince = now;
            lastPosition = periodUid;
            lastWindow = currentWindow;
            lastPeriod = currentPeriod;
            loader.removeMessages(3);
            loader.handler.sendEmptyMessageDelayed(3, timeoutMs);
        } else if (now - stuckSince >= timeoutMs) {
            PlaybackErrorRelay errorHandler = playerHolder.config;
            StuckPlayerException exception = new StuckPlayerException(3, timeoutMs);
            errorHandler.player.stopWithError(ExoPlaybackException.createForUnexpected(exception, 1003));
        }
    }
}
