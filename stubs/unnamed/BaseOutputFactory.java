// Stand-in for media3's AudioOutputProvider (androidx.media3.exoplayer.audio.AudioOutputProvider)
// with, nested, its OutputConfig (used under the name PlaybackConfig), FormatSupport and the
// AudioAttributes wrapper it carries; the code calls them under these renamed names.
package unnamed;

import android.media.AudioDeviceInfo;

import androidx.media3.exoplayer.audio.AudioOutputProvider;

import java.util.Objects;

/** Tells which formats an output can play, and opens outputs for them. */
public interface BaseOutputFactory {
    /** How well the output plays the format (FormatSupport.supportLevel: 2 directly, 0 not). */
    FormatSupport getFormatSupport(OutputFormat format);

    /** The configuration an output for this format is opened with. */
    PlaybackConfig getOutputConfig(OutputFormat format) throws AudioOutputProvider.ConfigurationException;

    /** Opens an output; a RuntimeException tells that it could not be opened. */
    TimeSource createSink(PlaybackConfig config);

    /** Support of a format: 2 plays it directly, 1 with transcoding, 0 not at all. */
    final class FormatSupport {
        public static final FormatSupport UNSUPPORTED = new FormatSupport(0);

        public final int supportLevel;

        public FormatSupport(int supportLevel) {
            this.supportLevel = supportLevel;
        }
    }

    /** Audio attributes of playback, wrapping the platform's. */
    final class Attributes {
        /** Media usage, movie content. */
        public static final Attributes DEFAULT = new Attributes(new android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MOVIE).build());

        public final android.media.AudioAttributes audioAttributes;

        public Attributes(android.media.AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }

        public android.media.AudioAttributes getAudioAttributes() {
            return audioAttributes;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Attributes && audioAttributes.equals(((Attributes) obj).audioAttributes);
        }

        @Override
        public int hashCode() {
            return audioAttributes.hashCode();
        }
    }

    /** The configuration of an opened output: encoding, rate, channels, buffer and routing. */
    final class PlaybackConfig {
        /** AudioFormat.ENCODING_* of the data written. */
        public final int encoding;
        public final int sampleRate;
        /** AudioFormat.CHANNEL_OUT_* mask. */
        public final int channelMask;
        public final boolean tunneling;
        public final boolean offload;
        /** True for encoded audio that the route must play as it is. */
        public final boolean directOnly;
        /** Buffer size in bytes. */
        public final int bufferSize;
        public final Attributes attributes;
        public final int audioSessionId;
        public final AudioDeviceInfo preferredDevice;

        public PlaybackConfig(int encoding, int sampleRate, int channelMask, boolean tunneling, boolean offload, boolean directOnly, int bufferSize, Attributes attributes, int audioSessionId, AudioDeviceInfo preferredDevice) {
            this.encoding = encoding;
            this.sampleRate = sampleRate;
            this.channelMask = channelMask;
            this.tunneling = tunneling;
            this.offload = offload;
            this.directOnly = directOnly;
            this.bufferSize = bufferSize;
            this.attributes = attributes;
            this.audioSessionId = audioSessionId;
            this.preferredDevice = preferredDevice;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackConfig)) {
                return false;
            }
            PlaybackConfig o = (PlaybackConfig) obj;
            return encoding == o.encoding && sampleRate == o.sampleRate && channelMask == o.channelMask
                    && tunneling == o.tunneling && offload == o.offload && directOnly == o.directOnly
                    && bufferSize == o.bufferSize && audioSessionId == o.audioSessionId
                    && Objects.equals(attributes, o.attributes) && Objects.equals(preferredDevice, o.preferredDevice);
        }

        @Override
        public int hashCode() {
            return Objects.hash(encoding, sampleRate, channelMask, tunneling, offload, directOnly, bufferSize, attributes, audioSessionId, preferredDevice);
        }
    }
}
