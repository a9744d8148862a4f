/*
 * Runs one player maintenance step on a PlayerActivity, chosen by a byte kind fixed at
 * construction: updating progress, re-enabling the center control, reloading video or audio, a
 * capped audio recovery seek, or switching to a preferred variant. Kinds 3 and 5, and any kind
 * outside 0 to 6, all call reloadAudio. Everything read and changed lives on the activity, such as
 * the recovery counter and its timestamp, or on PlayerActivity's static player.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.obnerex.player.PlayerActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PlayerStateTask implements Runnable {
    public final PlayerActivity activity;
    public final byte kind;

    public PlayerStateTask(PlayerActivity activity, byte b) {
        this.kind = b;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        PlayerActivity playerActivity = this.activity;
        if (kind == 0) {
            final LoudnessEnhancer loudnessEnhancer3 = PlayerActivity.loudnessEnhancer;
            // Kind 0 is tested before the switch and only updates progress.
            playerActivity.updateProgress();
            return;
        }
        switch (kind) {
            case 1:
                final LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                View view = playerActivity.centerControl;
                // Re-enables the center control only if it exists, lockState is not 1 and
                // centerControlEnabled is set.
                if (view != null && playerActivity.lockState != 1 && playerActivity.centerControlEnabled) {
                    view.setClickable(true);
                    playerActivity.centerControl.setFocusable(true);
                    return;
                }
                return;
            case 2:
                final LoudnessEnhancer loudnessEnhancer2 = PlayerActivity.loudnessEnhancer;
                playerActivity.reloadVideo();
                return;
            case 3:
                final LoudnessEnhancer loudnessEnhancer4 = PlayerActivity.loudnessEnhancer;
                playerActivity.reloadAudio();
                return;
            case 4:
                PlayerViewModel player = PlayerActivity.player;
                // Needs a player that is playing and seekable, and fewer than 3 earlier
                // recoveries.
                if (player != null && playerActivity.audioRecoveries < 3 && player.isPlaying() && PlayerActivity.player.isSeekable()) {
                    long elapsedRealtime3 = SystemClock.elapsedRealtime();
                    int i = playerActivity.audioRecoveries;
                    // At most three recoveries, spaced at least a minute apart
                    if (i <= 0 || elapsedRealtime3 - playerActivity.lastAudioRecoveryAt >= 60000L) {
                        // The first recovery always runs (count 0); after that, one 45000 ms after
                        // the previous recovery is skipped and one 60000 ms after it runs.
                        playerActivity.audioRecoveries = i + 1;
                        playerActivity.lastAudioRecoveryAt = elapsedRealtime3;
                        LayoutUtils.log("audio: playback head went back, seeking for a new track");
                        long position = PlayerActivity.player.getCurrentPosition();
                        PlayerViewModel current = PlayerActivity.player;
                        current.checkThread();
                        // Saves the current seek setting, forces EXACT for this one seek, then
                        // restores it, so the player's setting is unchanged afterwards.
                        PlayerState playerState = current.seekSetting;
                        PlayerActivity.player.setSeekSetting(PlayerState.EXACT);
                        // Seeks one unit back from the current position (5000 becomes 4999); at 0
                        // or below it seeks to 1 instead.
                        PlayerActivity.player.seekTo(position > 0 ? position - 1 : 1L);
                        PlayerActivity.player.setSeekSetting(playerState);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                final LoudnessEnhancer loudnessEnhancer5 = PlayerActivity.loudnessEnhancer;
                playerActivity.reloadAudio();
                return;
            case 6:
                if (PlayerActivity.player != null) {
                    int selectedIndex = playerActivity.selectedVariantIndex();
                    // First tries the variant matched by preferredVariantKey, and switches only
                    // when it is found and differs from the selected one.
                    if (playerActivity.preferredVariantKey != null && selectedIndex >= 0) {
                        int preferredIndex = playerActivity.findVariantIndex(playerActivity.variantList(), playerActivity.preferredVariantKey);
                        if (preferredIndex >= 0 && preferredIndex != selectedIndex) {
                            playerActivity.selectVariant(preferredIndex);
                            return;
                        }
                    }
                    // Otherwise, with a positive preferredVariant, scans variantUrls in map order
                    // for the first key whose parsed value equals it; a blank URL or the URL
                    // already playing ends the task.
                    if (playerActivity.preferredVariant > 0) {
                        LinkedHashMap variants = playerActivity.variantUrls();
                        if (variants == null || variants.isEmpty()) {
                            return;
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) variants.entrySet()) {
                            if (PlayerActivity.parseVariantKey((String) entry.getKey()) == playerActivity.preferredVariant) {
                                String value = (String) entry.getValue();
                                if (value == null || value.trim().isEmpty()) {
                                    return;
                                }
                                Uri parse = Uri.parse(value);
                                if (parse.equals(playerActivity.currentSourceUri())) {
                                    return;
                                }
                                // switchMode is set to 3 before switchSource, which starts at 0
                                // and keeps the current play-when-ready.
                                playerActivity.switchMode = 3;
                                playerActivity.switchSource(parse, 0L, PlayerActivity.player.getPlayWhenReady());
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                final LoudnessEnhancer loudnessEnhancer6 = PlayerActivity.loudnessEnhancer;
                playerActivity.reloadAudio();
                return;
        }
    }
}
