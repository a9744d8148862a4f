// Stand-in for media3's AudioOutput (androidx.media3.exoplayer.audio.AudioOutput) and, nested, its
// ForwardingAudioOutput, which the code uses under these renamed names and member names.
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.audio.AudioOutput;

import java.nio.ByteBuffer;

import unnamed.BaseOutputFactory.PlaybackConfig;

/** An audio output that takes PCM or encoded audio and reports its playback position. */
public interface TimeSource {
    void play();

    void pause();

    /**
     * Writes from the buffer's position. Returns true when the whole buffer was taken; false when
     * the output is full and the rest must be written again later.
     */
    boolean writeBuffer(long presentationTimeUs, int encodedAccessUnitCount, ByteBuffer buffer) throws AudioOutput.WriteException;

    /** Drops all audio written and not yet played. */
    void flush();

    /** Plays out what was written, then stops. */
    void stop();

    void release();

    void setVolume(float volume);

    /** Position of the audio played, in microseconds. */
    long getPositionUs();

    /** Size of the output buffer in frames (for encoded audio: in bytes). */
    long getBufferDurationUs();

    /** The output's sample rate (the code reads it under this name). */
    int getChannelCount();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    /** Encoder delay and padding of offloaded audio. */
    void onBufferSize(int delayInFrames, int paddingInFrames);

    /** Marks the end of an offloaded stream. */
    void reset();

    /** Whether this output can play the new configuration as it is. */
    default boolean canReuseFormat(PlaybackConfig oldConfig, OutputFormat newFormat, PlaybackConfig newConfig) {
        return false;
    }

    /** An output that passes every call to the one it wraps. */
    class ForwardingOutput implements TimeSource {
        public final TimeSource timeSource;

        public ForwardingOutput(TimeSource timeSource) {
            this.timeSource = timeSource;
        }

        @Override
        public void play() {
            timeSource.play();
        }

        @Override
        public void pause() {
            timeSource.pause();
        }

        @Override
        public boolean writeBuffer(long presentationTimeUs, int encodedAccessUnitCount, ByteBuffer buffer) throws AudioOutput.WriteException {
            return timeSource.writeBuffer(presentationTimeUs, encodedAccessUnitCount, buffer);
        }

        @Override
        public void flush() {
            timeSource.flush();
        }

        @Override
        public void stop() {
            timeSource.stop();
        }

        @Override
        public void release() {
            timeSource.release();
        }

        @Override
        public void setVolume(float volume) {
            timeSource.setVolume(volume);
        }

        @Override
        public long getPositionUs() {
            return timeSource.getPositionUs();
        }

        @Override
        public long getBufferDurationUs() {
            return timeSource.getBufferDurationUs();
        }

        @Override
        public int getChannelCount() {
            return timeSource.getChannelCount();
        }

        @Override
        public PlaybackParameters getPlaybackParameters() {
            return timeSource.getPlaybackParameters();
        }

        @Override
        public void setPlaybackParameters(PlaybackParameters playbackParameters) {
            timeSource.setPlaybackParameters(playbackParameters);
        }

        @Override
        public void onBufferSize(int delayInFrames, int paddingInFrames) {
            timeSource.onBufferSize(delayInFrames, paddingInFrames);
        }

        @Override
        public void reset() {
            timeSource.reset();
        }

        @Override
        public boolean canReuseFormat(PlaybackConfig oldConfig, OutputFormat newFormat, PlaybackConfig newConfig) {
            return timeSource.canReuseFormat(oldConfig, newFormat, newConfig);
        }
    }
}
