package unnamed;

import com.obnerex.player.PlayerActivity;

/**
 * The sound dialog's audio delay slider: stores the delay, in seconds, as whole ms under
 * "audio_delay", or "passthrough_audio_delay" for passthrough output.
 */
public final class AudioSyncListener implements CueStyle {
    public final PlayerActivity activity;
    public final boolean passthrough;

    public AudioSyncListener(PlayerActivity activity, boolean passthrough) {
        this.activity = activity;
        this.passthrough = passthrough;
    }

    @Override
    public void onValueChanged(double value) {
        PlayerSettings settings = activity.settings;
        int delayMs = (int) Math.round(value * 1000.0);
        if (passthrough) {
            settings.passthroughAudioDelay = delayMs;
        } else {
            settings.audioDelay = delayMs;
        }
        settings.prefs.edit().putInt(passthrough ? "passthrough_audio_delay" : "audio_delay", delayMs).apply();
    }
}
