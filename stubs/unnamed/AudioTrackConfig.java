// Stand-in for the renamed settings holder of a platform AudioTrack that the code's audio output
// library opens (attributes, session, rate, channels, buffer and encoding), used under this name.
package unnamed;

import android.media.AudioAttributes;

public final class AudioTrackConfig {
    /** AudioFormat.ENCODING_IEC61937: encoded audio carried in bursts inside 16-bit stereo PCM. */
    public static final int ENCODING_IEC61937 = 13;

    public final AudioAttributes attributes;
    /** 0 lets the platform pick a session. */
    public final int audioSessionId;
    public final int sampleRate;
    public final int channelMask;
    /** Buffer size in bytes. */
    public final int bufferSize;
    public final int encoding;

    /** A track carrying IEC 61937 bursts. */
    public AudioTrackConfig(AudioAttributes attributes, int audioSessionId, int sampleRate, int channelMask, int bufferSize) {
        this(attributes, audioSessionId, sampleRate, channelMask, bufferSize, ENCODING_IEC61937);
    }

    public AudioTrackConfig(AudioAttributes attributes, int audioSessionId, int sampleRate, int channelMask, int bufferSize, int encoding) {
        this.attributes = attributes;
        this.audioSessionId = audioSessionId;
        this.sampleRate = sampleRate;
        this.channelMask = channelMask;
        this.bufferSize = bufferSize;
        this.encoding = encoding;
    }
}
