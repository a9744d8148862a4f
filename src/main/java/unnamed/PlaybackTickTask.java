/*
 * Runs one of several periodic player jobs, chosen by taskId, against a PlayerActivity. The jobs
 * refresh the position display, drive a repeat schedule, animate a countdown, fade out on the
 * sleep timer, detect stalled network reads, show loading progress and bitrate, and run a 250 ms
 * housekeeping tick. Each job keeps itself going by posting this same instance again on playerView
 * or periodicHandler, and it stops by not posting. All state lives in activity fields and
 * PlayerActivity statics, so these jobs share counters such as bytesTransferred and the freeze
 * fields with the rest of the player.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;

import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

import java.util.ArrayList;

public final class PlaybackTickTask implements Runnable {
    /**
     * Values 0 to 7 each select one job; any other value runs the default housekeeping tick.
     */
    public final byte taskId;
    public final PlayerActivity activity;

    public PlaybackTickTask(PlayerActivity activity, byte taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte taskId = this.taskId;
        PlayerActivity activity = this.activity;
        switch (taskId) {
            case 0: {
                activity.refreshPosition();
                activity.refreshTime();
                activity.refreshIndicators();
                // && binds tighter than ||, so any one of the first three conditions alone keeps
                // the one-second loop alive; continuous updates also need the activity to be
                // neither stopped nor backgrounded.
                if (PlayerActivity.refreshAlways || activity.refreshNeeded || activity.controlsView.getVisibility() == 0
                        || activity.settings.continuousUpdates && !activity.stopped
                        && !activity.backgrounded && activity.canRefresh()) {
                    activity.playerView.postDelayed(this, 1000L);
                }
                return;
            }
            case 1: {
                RepeatSchedule repeatSchedule = activity.repeatSchedule;
                // The loop ends once the schedule is gone or its interval is 0; while it lasts, it
                // keeps rescheduling even when the player is inactive.
                if (repeatSchedule != null && repeatSchedule.intervalMs > 0L) {
                    PlayerEngine player = PlayerActivity.player;
                    if (player != null && player.isActive()) {
                        activity.runPeriodicUpdate(true);
                    }
                    // Reads the interval again after runPeriodicUpdate, so a change made during
                    // the update applies to the next delay.
                    activity.periodicHandler.postDelayed(this, activity.repeatSchedule.intervalMs);
                }
                return;
            }
            case 2: {
                long j = 0L;
                // animationState 4 uses the primary deadline, and otherwise the secondary one if
                // present; a deadline of 0 means none, and the per-frame loop stops.
                if (activity.animationState == 4) {
                    j = activity.primaryDeadline;
                } else if (activity.hasSecondaryDeadline()) {
                    j = activity.secondaryDeadline;
                }
                if (j != 0L && activity.playerView != null) {
                    // The fraction is the time left over the full duration: 3000 ms left of 5000
                    // gives 0.6, and it goes negative once the deadline passes.
                    activity.setCountdownProgress(((float) (j - SystemClock.uptimeMillis())) / ((float) activity.countdownDuration));
                    activity.playerView.postOnAnimation(this);
                }
                return;
            }
            case 3: {
                long j = activity.sleepTimeRemaining();
                // Three ranges: at or below 0 the timer fires; above 30 s it polls each second; in
                // the last 30 s it warns once, fades, and polls every 250 ms.
                if (j <= 0L) {
                    activity.onSleepTimerExpired();
                } else if (j > 30000L) {
                    activity.playerView.postDelayed(this, 1000L);
                } else {
                    if (!activity.sleepWarningShown) {
                        activity.sleepWarningShown = true;
                        // Whole seconds for the plural string, so 29600 ms shows as 30.
                        int round = Math.round(((float) j) / 1000.0f);
                        String quantityString = activity.getResources().getQuantityString(R.plurals.seconds_in, round, Integer.valueOf(round));
                        DialogUtils.showMessage(activity.playerView,
                                activity.getString(R.string.sleep_timer_warning, quantityString),
                                R.drawable.ic_sleep_24dp);
                    }
                    PlayerEngine player = PlayerActivity.player;
                    if (player != null) {
                        // Fade out over the last 30 seconds, scaled by the configured volume
                        player.setVolumeScale((((float) j) / 30000.0f) * (!PlayerActivity.fullVolume ? Math.min(PlayerActivity.volumePercent, 100.0f) / 100.0f : 1.0f));
                    }
                    activity.playerView.postDelayed(this, 250L);
                }
                return;
            }
            case 4: {
                if (PlayerActivity.player == null) {
                    return;
                }
                long j2 = MediaSourceHolder.bytesTransferred.get();
                // The byte counter has not moved since the check 5 s earlier while the player
                // buffers with connections open, so every open connection is dropped; a copy is
                // passed and the loop ends.
                if (j2 == activity.lastBytesTransferred && PlayerActivity.player.isBuffering() && !PlayerActivity.openConnections.isEmpty()) {
                    LayoutUtils.log("nothing read in 5 s after a long pause: dropping media connections");
                    PlayerActivity.dropConnections(new ArrayList(PlayerActivity.openConnections));
                    return;
                }
                // The check reposts only while the incremented count is below 3, so starting from
                // 0 it runs three times; the byte baseline moves only when it reposts.
                int i = activity.stallChecks + 1;
                activity.stallChecks = i;
                if (i < 3) {
                    activity.lastBytesTransferred = j2;
                    activity.playerView.postDelayed(this, 5000L);
                }
                return;
            }
            case 5: {
                if (PlayerActivity.player == null || !activity.seekPreview.isShown()) {
                    return;
                }
                long transferred = MediaSourceHolder.bytesTransferred.get();
                TrackInfo trackInfo = PlayerActivity.player.getTrackInfo();
                // Once track groups exist, progress is based on buffering; before that it is based
                // on connection and download steps.
                activity.loadingTracks = !trackInfo.groups.isEmpty();
                int progress;
                if (activity.loadingTracks) {
                    Uri uri = activity.currentUri();
                    // Local media targets 500 ms of buffer and remote media 1000 ms.
                    float bufferTarget = LayoutUtils.isLocalUri(uri == null ? activity.settings.mediaUri : uri) ? 500.0f : 1000.0f;
                    // Buffered media ms divided by speed gives real-time ms, which is clamped to
                    // 0..1 of the target and scaled to 35: 600 ms ahead at speed 1 remotely gives
                    // 21, so progress is 56, or 71 if prepared, plus 15 after the first frame.
                    int round = Math.round(Math.max(0.0f, Math.min(1.0f,
                            (PlayerActivity.player.bufferedPositionMs() - PlayerActivity.player.currentPositionMs())
                                    / PlayerActivity.player.getPlaybackParameters().speed / bufferTarget)) * 35.0f);
                    progress = round + 35;
                    if (activity.prepared || !trackInfo.hasSelection()) {
                        progress = round + 50;
                    }
                    if (activity.firstFrameShown) {
                        progress += 15;
                    }
                } else {
                    // The connection steps give up to 1.0 in halves, and a known byte count can
                    // raise this by the download fraction; the result maps to 0–10, plus 10 when
                    // connected and 5 once bytes pass the initial count, for at most 25.
                    float min = Math.min(1.0f, activity.connectionSteps / 2.0f);
                    float fraction = activity.expectedBytes > 0L
                            ? Math.max(min, Math.min(1.0f, (float) (transferred - activity.startBytes) / activity.expectedBytes))
                            : min;
                    int base = (activity.connected ? 10 : 0) + (transferred > activity.initialBytes ? 5 : 0);
                    progress = Math.round(fraction * 10.0f) + base;
                }
                // Caps at 100 and scales to 0..10000, so 56 becomes 5600.
                activity.seekPreview.animateToProgress(Math.min(100, progress) * 10000 / 100);
                activity.playerView.postDelayed(this, 250L);
                return;
            }
            case 6: {
                long transferred = MediaSourceHolder.bytesTransferred.get();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A positive value is the time left in the rate limit.
                long j2 = activity.rateLimitUntil - elapsedRealtime;
                if (j2 <= 0L && activity.settings.showBitrate) {
                    // Bytes × 8 × 1000 per ms gives bits per second, and dividing by 1e6 gives
                    // Mbit/s: 250000 bytes in 1000 ms gives 2.0. The max calls keep a counter drop
                    // from going negative and a zero interval from dividing by zero.
                    float bitrate = (float) (Math.max(0L, transferred - activity.bitrateBytes) * 8L * 1000.0
                            / Math.max(1L, elapsedRealtime - activity.bitrateTime) / 1E06);
                    activity.bitrateBytes = transferred;
                    activity.bitrateTime = elapsedRealtime;
                    activity.bitrateText.setText(activity.getString(R.string.quality_bitrate, Float.valueOf(bitrate)));

                    SeekPreviewView seekPreviewView = activity.seekPreview;
                    CharSequence text2 = activity.bitrateText.getText();
                    TextView textView = seekPreviewView.hintView;
                    textView.setText(text2);
                    // 8 (GONE) for empty text, 0 (VISIBLE) when the preview is not hidden, and
                    // otherwise 4 (INVISIBLE).
                    int visibility = 4;
                    if (text2.length() == 0) {
                        visibility = 8;
                    } else if (!seekPreviewView.hidden) {
                        visibility = 0;
                    }
                    textView.setVisibility(visibility);

                    View view2 = activity.bitrateText;
                    View overlayView = activity.overlayView;
                    // The bitrate label is hidden while the overlay is visible.
                    view2.setVisibility(overlayView != null && overlayView.getVisibility() == 0 ? 8 : 0);
                    activity.playerView.postDelayed(this, 1000L);
                    return;
                }
                String text = "";
                // When not rate-limited and with bitrate display off, the text is empty and both
                // views hide; the sample baseline below is still moved, so the next reading covers
                // only one interval.
                if (j2 > 0L) {
                    text = activity.getString(R.string.loading_rate_limited);
                }
                activity.bitrateText.setText(text);

                SeekPreviewView seekPreviewView = activity.seekPreview;
                TextView textView = seekPreviewView.hintView;
                textView.setText(text);
                int visibility = 4;
                if (text.length() == 0) {
                    visibility = 8;
                } else if (!seekPreviewView.hidden) {
                    visibility = 0;
                }
                textView.setVisibility(visibility);

                // Outside the bitrate display, the label shows only while rate-limited.
                activity.bitrateText.setVisibility(j2 <= 0L ? 8 : 0);
                activity.bitrateBytes = transferred;
                activity.bitrateTime = elapsedRealtime;
                activity.playerView.postDelayed(this, 1000L);
                return;
            }
            case 7:
                // Runs once, without reposting.
                activity.handleDeferredAction();
                return;

            default: {
                activity.checkPlayback();
                PlayerActionTask playerActionTask = activity.freezeCheckTask;
                PlayerEngine player = PlayerActivity.player;
                // Freeze detection compares the rendered frame count between ticks and is skipped
                // when there is no player, freeze checks are disabled, or there is no video
                // output.
                if (player != null && !activity.freezeCheckDisabled) {
                    player.checkThread();
                    if (player.videoOutput != null) {
                        int frameCount = PlayerActivity.renderedFrameCount();
                        // A negative count means no count is available, and the tick skips
                        // detection.
                        if (frameCount >= 0) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            long j6 = PlayerActivity.player.currentPositionMs();
                            if (frameCount != activity.lastFrameCount) {
                                // lastFrameCount is -1 after a freeze reset, so the first new
                                // frame only sets a baseline and clears nothing.
                                boolean hadFrames = activity.lastFrameCount != -1;
                                activity.lastFrameCount = frameCount;
                                activity.lastFrameTime = elapsedRealtime;
                                activity.lastFramePosition = j6;
                                // The retry count clears once playback has moved 60 s past the
                                // last freeze, and only in recheck mode.
                                if (hadFrames && PlayerActivity.recheckAfterSeek && activity.freezeRetries > 0
                                        && j6 - activity.lastFreezePosition >= 60000L) {
                                    activity.freezeRetries = 0;
                                }
                                if (hadFrames && PlayerActivity.stallMarker != null && j6 - PlayerActivity.stallMarkerPosition >= 60000L) {
                                    PlayerActivity.stallMarker = null;
                                }
                            } else {
                                // No new frame: treat as frozen once the position moved on without rendering
                                float frameRate = activity.frameRate();
                                boolean retrying = PlayerActivity.recheckAfterSeek && activity.freezeRetries > 0;
                                // The limit is 1500 ms, or 3000 ms while rechecking, and at least
                                // 20000 / frameRate: 24 fps gives 833 ms, so 1500 stands, while 10
                                // fps raises it to 2000.
                                long timeout = retrying ? 3000L : 1500L;
                                if (frameRate > 0.0f) {
                                    timeout = Math.max(timeout, (long) (20000.0f / frameRate));
                                }
                                // Counts as frozen only if no frame came within the limit while
                                // the position advanced at least 1 s, so paused playback is not
                                // flagged.
                                if (elapsedRealtime - activity.lastFrameTime >= timeout && j6 - activity.lastFramePosition >= 1000L) {
                                    activity.lastFrameCount = -1;
                                    // While rechecking, recoverFreeze is tried first; a freeze is
                                    // counted only if that returns false, and at most two are
                                    // counted before a reset.
                                    if (!retrying || !activity.recoverFreeze(j6)) {
                                        if (activity.freezeRetries < 2) {
                                            activity.freezeRetries++;
                                            activity.freezeCount++;
                                            activity.lastFreezePosition = j6;
                                            activity.onFreezeDetected();
                                            // The first freeze during running playback seeks
                                            // precisely 1 ms back, clamped at 0. In recheck mode
                                            // it saves the frame count and reschedules
                                            // freezeCheckTask 3 s later, removing any pending copy
                                            // so only one is queued.
                                            if (activity.freezeRetries == 1 && PlayerActivity.player.isPlaybackRunning()) {
                                                activity.logFreezeAction("seek");
                                                PlayerActivity.player.setSeekMode(PlayerState.PRECISE);
                                                if (PlayerActivity.recheckAfterSeek) {
                                                    activity.frameCountAfterSeek = PlayerActivity.renderedFrameCount();
                                                }
                                                PlayerActivity.player.seekToPosition(Math.max(0L, j6 - 1L));
                                                if (PlayerActivity.recheckAfterSeek) {
                                                    activity.playerView.removeCallbacks(playerActionTask);
                                                    activity.playerView.postDelayed(playerActionTask, 3000L);
                                                }
                                            } else {
                                                activity.logFreezeAction("none");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The tunneling result is judged only after at least 50 frames rendered without a
                // stall.
                if (activity.renderConfig != null && activity.firstFrameTime != C.TIME_UNSET
                        && !activity.isStalled() && PlayerActivity.renderedFrameCount() >= 50) {
                    PlayerSettings settings = activity.settings;
                    if (activity.renderConfig.tunnelingActive) {
                        if (!PlayerSettings.tunnelingConfirmed) {
                            PlayerSettings.tunnelingConfirmed = true;
                            settings.prefs.edit().remove("tunnelingFroze").apply();
                        }
                    } else {
                        Uri mediaUri = settings.mediaUri;
                        SharedPreferences prefs = settings.prefs;
                        // The test URI is cleared before the comparison, so a different media item
                        // also uses it up. On a match, an earlier froze mark switches tunneling
                        // off; otherwise the mark is written now.
                        String testUri = PlayerSettings.tunnelingTestUri;
                        if (testUri != null) {
                            PlayerSettings.tunnelingTestUri = null;
                            if (mediaUri != null && testUri.equals(mediaUri.toString())) {
                                if (prefs.getBoolean("tunnelingFroze", false)) {
                                    PlayerSettings.tunnelingEnabled = false;
                                    settings.prefs.edit().putBoolean("tunneling", false).remove("tunnelingFroze").apply();
                                    LayoutUtils.log("tunneling: the item that froze plays without it, switched off");
                                    activity.showNotice(activity.getString(R.string.notice_tunneling_disabled,
                                            activity.getString(R.string.pref_title),
                                            activity.getString(R.string.pref_decoding_header)), true,
                                            R.drawable.ic_memory_24dp);
                                } else {
                                    PlayerSettings.tunnelingConfirmed = false;
                                    prefs.edit().putBoolean("tunnelingFroze", true).apply();
                                }
                            }
                        }
                    }
                }

                FrameCounters counters;
                PlayerEngine current;
                // Counters are read only with the picture effect on and an active player;
                // otherwise a check time of -1 means there is no baseline.
                if (activity.pictureEffectEnabled && (current = PlayerActivity.player) != null && current.isActive()) {
                    PlayerEngine engine = PlayerActivity.player;
                    engine.checkThread();
                    counters = engine.frameCounters;
                } else {
                    counters = null;
                }
                effectCheck: {
                    if (counters == null) {
                        activity.effectCheckTime = -1L;
                    } else {
                        // Synchronizes with the decoder thread before the counters are read
                        synchronized (counters) {
                        }
                        long j = SystemClock.elapsedRealtime();
                        long j6 = PlayerActivity.player.currentPositionMs();
                        int dropped = counters.droppedFrames - activity.effectCheckDropped;
                        int rendered = counters.renderedFrames - activity.effectCheckRendered;
                        // If the position delta differs from elapsed time × speed by more than 2
                        // s, a seek happened, and the window restarts instead of being judged.
                        boolean jumped = Math.abs((j6 - activity.effectCheckPosition) - (j - activity.effectCheckTime)
                                * PlayerActivity.player.getPlaybackParameters().speed) > 2000.0f;
                        long lastCheck = activity.effectCheckTime;
                        // A window is judged only with a baseline, no jump and the same counters
                        // object; under 10 s, the break keeps the baseline so the window keeps
                        // growing.
                        if (lastCheck >= 0L && !jumped && counters == activity.effectCheckCounters) {
                            if (j - lastCheck < 10000L) {
                                break effectCheck;
                            }
                            // Needs at least 24 drops and drops above a third of rendered frames:
                            // 30 dropped against 80 rendered gives 90 > 80, which turns the effect
                            // off.
                            if (dropped >= 24 && dropped * 3 > rendered) {
                                LayoutUtils.log("rebuild: picture effect off, " + dropped + " dropped, " + rendered + " rendered");
                                activity.showNotice(activity.getString(R.string.picture_note_slow), true, R.drawable.ic_exposure_24dp);
                                activity.turnOffPictureEffect(R.string.picture_note_slow);
                            }
                        }
                        // A new baseline starts after each judged or restarted window.
                        activity.effectCheckTime = j;
                        activity.effectCheckCounters = counters;
                        activity.effectCheckPosition = j6;
                        activity.effectCheckDropped = counters.droppedFrames;
                        activity.effectCheckRendered = counters.renderedFrames;
                    }
                }

                activity.updateResumeState();

                if (activity.rememberPosition) {
                    PlayerEngine engine = PlayerActivity.player;
                    if (engine != null && engine.isPlaybackRunning()) {
                        long duration = PlayerActivity.player.getDuration();
                        long j6 = PlayerActivity.player.currentPositionMs();
                        Uri r0 = activity.resumeUri();
                        // Saves only with a known positive duration, a positive position and a
                        // resume URI.
                        if (duration != C.TIME_UNSET && duration > 0L && j6 > 0L && r0 != null) {
                            activity.savedUri = r0;
                            activity.savedPosition = j6;
                            activity.savedDuration = duration;
                        }
                    }
                }
                if (PlayerActivity.player != null && activity.settings != null) {
                    float targetVolume = PlayerActivity.computeVolume(activity.volumeSetting);
                    // Changes smaller than 0.02 are ignored, so small drift does not call setGain
                    // on every tick.
                    if (Math.abs(activity.currentVolume - targetVolume) > 0.02f) {
                        activity.currentVolume = targetVolume;
                        PlayerActivity.player.setGain(targetVolume);
                    }
                }
                PlayerEngine engine = PlayerActivity.player;
                // The tick reposts every 250 ms only while the player is active; otherwise the
                // loop ends.
                if (engine != null && engine.isActive()) {
                    this.activity.playerView.postDelayed(this, 250L);
                }
                return;
            }
        }
    }
}
