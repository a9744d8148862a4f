// Stand-in for media3's AudioTrackAudioOutputProvider
// (androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider): the plain output factory that
// Ac3OutputProvider sits in front of. It opens AudioTrackOutputs.
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import androidx.media3.exoplayer.audio.AudioOutputProvider;

import unnamed.BaseOutputFactory.PlaybackConfig;

/**
 * Maps a format's MIME type and channel count to an AudioTrack encoding and channel mask, then
 * uses them in three steps: getFormatSupport calls PCM playable and encoded audio playable only
 * where the platform (API 29 and up) reports direct playback; getOutputConfig throws when no
 * encoding or mask fits or the sample rate is not positive, and otherwise defaults the buffer to a
 * quarter second of audio; createSink opens an AudioTrackOutput from that config.
 */
public final class AudioTrackOutputFactory implements BaseOutputFactory {
    public final Context context;

    public AudioTrackOutputFactory(Context context) {
        this.context = context;
    }

    /** PCM plays directly; encoded audio only where the route plays it directly. */
    @Override
    public FormatSupport getFormatSupport(OutputFormat format) {
        int encoding = getEncoding(format.format);
        int channelMask = getChannelMask(format.format.channelCount);
        if (encoding == AudioFormat.ENCODING_INVALID || channelMask == 0) {
            return FormatSupport.UNSUPPORTED;
        }
        if (Arrays2.isLinearPcm(encoding)) {
            return new FormatSupport(2);
        }
        if (Build.VERSION.SDK_INT >= 29 && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder()
                .setEncoding(encoding).setSampleRate(format.format.sampleRate).setChannelMask(channelMask).build(),
                format.audioAttributes.getAudioAttributes())) {
            return new FormatSupport(2);
        }
        return FormatSupport.UNSUPPORTED;
    }

    @Override
    public PlaybackConfig getOutputConfig(OutputFormat format) throws AudioOutputProvider.ConfigurationException {
        FormatInfo info = format.format;
        int encoding = getEncoding(info);
        int channelMask = getChannelMask(info.channelCount);
        if (encoding == AudioFormat.ENCODING_INVALID || channelMask == 0 || info.sampleRate <= 0) {
            throw new AudioOutputProvider.ConfigurationException("no output for " + FormatInfo.describe(info));
        }
        boolean pcm = Arrays2.isLinearPcm(encoding);
        int bufferSize = format.bufferSize;
        if (bufferSize <= 0) {
            if (pcm) {
                // A quarter of a second, and never under the platform's minimum.
                int frameSize = info.channelCount * Arrays2.getByteDepth(encoding);
                bufferSize = Math.max(info.sampleRate / 4 * frameSize, AudioTrack.getMinBufferSize(info.sampleRate, channelMask, encoding));
            } else {
                // A quarter of a second at the stream's bit rate, or 48000 bytes when it is not known.
                bufferSize = info.bitrate > 0 ? info.bitrate / 8 / 4 : 48000;
            }
        }
        return new PlaybackConfig(encoding, info.sampleRate, channelMask, format.tunneling, format.offload, !pcm, bufferSize, format.audioAttributes, format.audioSessionId, format.preferredDevice);
    }

    @Override
    public TimeSource createSink(PlaybackConfig config) {
        AudioTrackOutput output = new AudioTrackOutput(new AudioTrackConfig(config.attributes.getAudioAttributes(), config.audioSessionId, config.sampleRate, config.channelMask, config.bufferSize, config.encoding), 0);
        if (config.preferredDevice != null) {
            output.audioTrack.setPreferredDevice(config.preferredDevice);
        }
        return output;
    }

    /** AudioFormat.ENCODING_* for the format's MIME type; ENCODING_INVALID when none fits. */
    public static int getEncoding(FormatInfo format) {
        String mimeType = format.sampleMimeType;
        if (mimeType == null) {
            return AudioFormat.ENCODING_INVALID;
        }
        switch (mimeType) {
            case "audio/raw":
                return format.encoding != -1 ? format.encoding : AudioFormat.ENCODING_PCM_16BIT;
            case "audio/ac3":
                return AudioFormat.ENCODING_AC3;
            case "audio/eac3":
                return AudioFormat.ENCODING_E_AC3;
            case "audio/eac3-joc":
                return AudioFormat.ENCODING_E_AC3_JOC;
            case "audio/ac4":
                return AudioFormat.ENCODING_AC4;
            case "audio/vnd.dts":
                return AudioFormat.ENCODING_DTS;
            case "audio/vnd.dts.hd":
                return AudioFormat.ENCODING_DTS_HD;
            case "audio/true-hd":
                return AudioFormat.ENCODING_DOLBY_TRUEHD;
            default:
                return AudioFormat.ENCODING_INVALID;
        }
    }

    /** The AudioTrack channel mask for a channel count; 0 when there is none. */
    public static int getChannelMask(int channelCount) {
        switch (channelCount) {
            case 1: return AudioFormat.CHANNEL_OUT_MONO;
            case 2: return AudioFormat.CHANNEL_OUT_STEREO;
            case 3: return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4: return AudioFormat.CHANNEL_OUT_QUAD;
            case 5: return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6: return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7: return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8: return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            default: return 0;
        }
    }
}
