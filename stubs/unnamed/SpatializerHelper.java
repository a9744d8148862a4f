// Stand-in for media3's DefaultTrackSelector.SpatializerWrapperV32, used under this renamed name:
// it asks the platform Spatializer (API 32 and up) whether a multichannel format can be
// spatialized.
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;

public final class SpatializerHelper {
    public final Spatializer spatializer;
    /** True when the device spatializes at all. */
    public final boolean supported;

    public SpatializerHelper(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.spatializer = audioManager == null ? null : audioManager.getSpatializer();
        this.supported = spatializer != null && spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
    }

    public boolean isAvailable() {
        return spatializer.isAvailable();
    }

    public boolean isEnabled() {
        return spatializer.isEnabled();
    }

    /** Whether the format's channels, under these attributes, would be spatialized. */
    public boolean canSpatialize(BaseOutputFactory.Attributes audioAttributes, FormatInfo format) {
        int channelCount = "audio/eac3-joc".equals(format.sampleMimeType) && format.channelCount == 16 ? 12 : format.channelCount;
        int channelMask = AudioTrackOutputFactory.getChannelMask(channelCount);
        if (channelMask == 0) {
            return false;
        }
        AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channelMask).setSampleRate(format.sampleRate != -1 ? format.sampleRate : 48000).build();
        return spatializer.canBeSpatialized(audioAttributes.getAudioAttributes(), audioFormat);
    }
}
