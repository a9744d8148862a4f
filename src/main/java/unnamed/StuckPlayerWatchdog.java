/*
 * Tracks the player's current item, indices and adjusted position across calls to checkStuck, and
 * reports an error when they stay unchanged for timeoutMs. Every change restarts the clock and
 * schedules message 2 on the loader's handler after timeoutMs. When player.J() is false, the
 * pending message is dropped and tracking stops.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import j$.util.Objects;

/** Raises a playback error when the player position has not moved for timeoutMs. */
public final class StuckPlayerWatchdog {
  public final SubtitleProviderComponents playbackContext;
  public final int timeoutMs;

  public boolean stuckCheckActive;
  public long lastCheckTimeMs;
  public Object lastItem;
  public int lastIndex;
  public int lastPeriodIndex;
  public long lastPositionMs;

  public StuckPlayerWatchdog(SubtitleProviderComponents playbackContext, int timeoutMs) {
    this.playbackContext = playbackContext;
    this.timeoutMs = timeoutMs;
  }

  public final void checkStuck() {
    HandlerHolder handler = this.playbackContext.loader;
    kh0 player = this.playbackContext.host;
    if (!player.J()) {
      if (this.stuckCheckActive) {
        handler.removeMessages(2);
      }
      this.stuckCheckActive = false;
      return;
    }
    hq2 timeline = player.r0();
    Object item;
    if (timeline.p()) {
      item = null;
    } else {
      item = timeline.l(player.L());
    }
    int mediaIndex = player.U();
    int periodIndex = player.f0();
    long positionMs = player.O0();
    // With an item and mediaIndex -1, the position is reduced by the e field of timeline.g(item,
    // state), converted through Arrays2.usToMs.
    if (item != null && mediaIndex == -1) {
      positionMs -= Arrays2.usToMs(timeline.g(item, this.playbackContext.state).e);
    }
    ((PlaybackClock) this.playbackContext.repository).getClass();
    // elapsedRealtime is monotonic, so wall-clock changes cannot fake or hide a stall.
    long currentTimeMs = SystemClock.elapsedRealtime();
    if (this.stuckCheckActive
        && Objects.equals(item, this.lastItem)
        && mediaIndex == this.lastIndex
        && periodIndex == this.lastPeriodIndex
        && positionMs == this.lastPositionMs) {
      // Past the timeout, the error is raised with timeoutMs and code 1003. The recorded state is
      // kept, so a later call with the same state reports again.
      if (currentTimeMs - this.lastCheckTimeMs >= this.timeoutMs) {
        EventListener eventListener = this.playbackContext.config;
        int i = this.timeoutMs;
        StuckPlayerException stuckError = new StuckPlayerException(2, i);
        eventListener.owner.handleError(ExoPlaybackException.createForUnexpected(stuckError, 1003));
      }
    } else {
      // Position changed: remember it and schedule the next check.
      this.stuckCheckActive = true;
      this.lastCheckTimeMs = currentTimeMs;
      this.lastItem = item;
      this.lastIndex = mediaIndex;
      this.lastPeriodIndex = periodIndex;
      this.lastPositionMs = positionMs;
      handler.removeMessages(2);
      handler.handler.sendEmptyMessageDelayed(2, this.timeoutMs);
    }
  }
}
