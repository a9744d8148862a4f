/*
 * Handles seek-bar scrub gestures for a PlayerActivity and keeps state in the activity's fields
 * between the start, move and stop calls. Start stores restorePlayback from player.J() and calls
 * k(false) when it is set. Stop calls k(true) again and clears the flag, so each start must be
 * matched by a stop.
 */
package unnamed;

import com.obnerex.player.PlayerActivity;

public final class PlaybackListener implements PlaybackCallback {
    public final PlayerActivity activity;

    public PlaybackListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrubStart(long position) {
        var player = PlayerActivity.player;
        if (player == null) return;
        activity.restorePlayback = player.J();
        if (activity.restorePlayback) {
            PlayerActivity.player.k(false);
        }
        activity.hideAfterScrub = false;
        activity.isScrubbing = true;
        activity.hasScrubbed = true;
        // A timeout of -1 stops the controller from hiding during the scrub. Stop restores
        // controllerTimeout() only when restorePlayback was set.
        activity.playerView.setControllerShowTimeoutMs(-1);
        // The earlier player state is saved before the player switches to SCRUBBING.
        activity.previousPlayerState = PlayerActivity.player.O0();
        PlayerActivity.player.u1(PlayerState.SCRUBBING);
        activity.updateScrubbing(true);
        activity.showScrubPosition(position);
    }

    @Override
    public final void onScrubMove(long position) {
        activity.showScrubPosition(position);
    }

    @Override
    public final void onScrubStop(long position, boolean canceled) {
        activity.isScrubbing = false;
        activity.updateScrubbing(false);
        // Hiding is rescheduled one second later only if hideAfterScrub became true during the
        // scrub, since start resets it to false.
        if (activity.hideAfterScrub && PlayerActivity.autoHideController) {
            activity.playerView.removeCallbacks(activity.playerView.hideAction);
            activity.playerView.postDelayed(activity.playerView.hideAction, 1_000);
        }
        if (!canceled) {
            PlayerActivity.seekTo(position);
        }
        if (activity.restorePlayback) {
            activity.restorePlayback = false;
            activity.playerView.setControllerShowTimeoutMs(activity.controllerTimeout());
            var player = PlayerActivity.player;
            if (player != null) {
                player.k(true);
            }
        }
    }
}
