// Stand-in for media3's AudioTrackAudioOutput (androidx.media3.exoplayer.audio.AudioTrackAudioOutput),
// used under this renamed name: an output writing to a platform AudioTrack. On an IEC 61937
// track each AC3 frame written goes out as one IEC 61937 burst.
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.PlaybackParams;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.audio.AudioOutput;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AudioTrackOutput implements TimeSource {
    /** Bytes of one IEC 61937 AC3 burst: 1536 stereo 16-bit frames. */
    private static final int AC3_BURST_BYTES = 6144;

    public final AudioTrackConfig config;
    /** Bit rate of the encoded audio in bit/s, 0 when not known. */
    public final int bitrate;
    public final AudioTrack audioTrack;
    private PlaybackParameters playbackRate = PlaybackParameters.DEFAULT;
    /** The IEC 61937 burst being written, null when none is pending. */
    private ByteBuffer burst;

    /** Opens the track; a RuntimeException (UnsupportedOperationException) tells it failed. */
    public AudioTrackOutput(AudioTrackConfig config, int bitrate) {
        this.config = config;
        this.bitrate = bitrate;
        AudioTrack.Builder builder = new AudioTrack.Builder()
                .setAudioAttributes(config.attributes)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(config.encoding)
                        .setSampleRate(config.sampleRate)
                        .setChannelMask(config.channelMask)
                        .build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(config.bufferSize);
        if (config.audioSessionId != 0) {
            builder.setSessionId(config.audioSessionId);
        }
        audioTrack = builder.build();
    }

    @Override
    public void play() {
        audioTrack.play();
    }

    @Override
    public void pause() {
        audioTrack.pause();
    }

    @Override
    public boolean writeBuffer(long presentationTimeUs, int encodedAccessUnitCount, ByteBuffer buffer) throws AudioOutput.WriteException {
        if (config.encoding == AudioTrackConfig.ENCODING_IEC61937) {
            return writeBurst(buffer);
        }
        int result = audioTrack.write(buffer, buffer.remaining(), AudioTrack.WRITE_NON_BLOCKING);
        if (result < 0) {
            throw new AudioOutput.WriteException(result, false);
        }
        return !buffer.hasRemaining();
    }

    /**
     * Sends the AC3 frame in the buffer as one burst: the preamble (sync words, data type AC3 with
     * the frame's bitstream mode, length in bits), the frame as 16-bit words, then zeros. The
     * buffer is consumed once the whole burst is out.
     */
    private boolean writeBurst(ByteBuffer frame) throws AudioOutput.WriteException {
        if (burst == null) {
            int start = frame.position();
            int length = frame.remaining();
            int bitstreamMode = length > 5 ? frame.get(start + 5) & 7 : 0;
            burst = ByteBuffer.allocateDirect(AC3_BURST_BYTES).order(ByteOrder.LITTLE_ENDIAN);
            burst.putShort((short) 0xF872);
            burst.putShort((short) 0x4E1F);
            burst.putShort((short) (1 | (bitstreamMode << 8)));
            burst.putShort((short) (length * 8));
            for (int i = 0; i < length; i += 2) {
                byte high = frame.get(start + i);
                byte low = i + 1 < length ? frame.get(start + i + 1) : 0;
                burst.put(low);
                burst.put(high);
            }
            burst.clear();
        }
        int result = audioTrack.write(burst, burst.remaining(), AudioTrack.WRITE_NON_BLOCKING);
        if (result < 0) {
            throw new AudioOutput.WriteException(result, false);
        }
        if (burst.hasRemaining()) {
            return false;
        }
        burst = null;
        frame.position(frame.limit());
        return true;
    }

    @Override
    public void flush() {
        burst = null;
        audioTrack.flush();
    }

    @Override
    public void stop() {
        audioTrack.stop();
    }

    @Override
    public void release() {
        audioTrack.release();
    }

    @Override
    public void setVolume(float volume) {
        audioTrack.setVolume(volume);
    }

    @Override
    public long getPositionUs() {
        return (audioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL) * 1000000L / config.sampleRate;
    }

    /** Frames of PCM the buffer holds; for encoded audio, bytes of encoded audio. */
    @Override
    public long getBufferDurationUs() {
        if (config.encoding == AudioTrackConfig.ENCODING_IEC61937) {
            // 4 bytes per frame of the carrier; the bursts hold bitrate / 8 bytes per second.
            return (long) config.bufferSize / 4 * bitrate / 8 / config.sampleRate;
        }
        if (!Arrays2.isLinearPcm(config.encoding)) {
            return config.bufferSize;
        }
        return config.bufferSize / (Integer.bitCount(config.channelMask) * Arrays2.getByteDepth(config.encoding));
    }

    @Override
    public int getChannelCount() {
        return config.sampleRate;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackRate;
    }

    /** Speed and pitch apply to PCM only; encoded audio keeps normal speed. */
    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (!Arrays2.isLinearPcm(config.encoding)) {
            return;
        }
        try {
            audioTrack.setPlaybackParams(new PlaybackParams().allowDefaults()
                    .setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
            playbackRate = playbackParameters;
        } catch (IllegalArgumentException e) {
            // The track keeps its previous speed.
        }
    }

    @Override
    public void onBufferSize(int delayInFrames, int paddingInFrames) {
        // Only offloaded tracks take delay and padding; these tracks are never offloaded.
    }

    @Override
    public void reset() {
        // Only offloaded tracks are told the stream ended.
    }
}
