// Stand-in for media3's DefaultAudioSink (androidx.media3.exoplayer.audio.DefaultAudioSink), used
// under this renamed name: the player's audio sink. It opens its output through an output factory
// (the player passes an Ac3OutputProvider), writes audio to it, and tells the player what kind of
// output is playing.
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;

import com.obnerex.player.Ac3OutputProvider;

import java.nio.ByteBuffer;

import unnamed.BaseOutputFactory.PlaybackConfig;

public final class AudioOutputState {
    public final BaseOutputFactory outputFactory;
    public TimeSource output;
    public PlaybackConfig outputConfig;
    /** The route gets encoded audio: the stream's own, or AC-3 made from multichannel PCM. */
    public boolean passthrough;
    /** The output is a direct track that takes encoded audio as it is. */
    public boolean directOutput;
    /** Passthrough output is playing. */
    public boolean passthroughActive;
    private boolean playing;
    /** The audio session and tunneling the outputs open with (the player sets them). */
    public int audioSessionId;
    public boolean tunneling;

    public AudioOutputState(BaseOutputFactory outputFactory) {
        this.outputFactory = outputFactory;
    }

    /** Opens an output for the format, closing the one before. */
    public void configure(FormatInfo format) throws AudioOutputProvider.ConfigurationException {
        // Encoding the player turned off (passthrough cleared after an error) stays off.
        if (outputFactory instanceof Ac3OutputProvider && ((Ac3OutputProvider) outputFactory).sinkCreated && !passthrough) {
            ((Ac3OutputProvider) outputFactory).disabled = true;
        }
        release();
        OutputFormat outputFormat = new OutputFormat(format);
        outputFormat.audioSessionId = audioSessionId;
        outputFormat.tunneling = tunneling;
        outputConfig = outputFactory.getOutputConfig(outputFormat);
        output = outputFactory.createSink(outputConfig);
        directOutput = outputConfig.directOnly;
        passthrough = directOutput || outputFactory instanceof Ac3OutputProvider && ((Ac3OutputProvider) outputFactory).sinkCreated;
        if (playing) {
            play();
        }
    }

    /** Writes from the buffer; false when the output is full and the rest must come again. */
    public boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs) throws AudioOutput.WriteException {
        return output.writeBuffer(presentationTimeUs, 1, buffer);
    }

    public void play() {
        playing = true;
        if (output != null) {
            output.play();
            passthroughActive = passthrough;
        }
    }

    public void pause() {
        playing = false;
        passthroughActive = false;
        if (output != null) {
            output.pause();
        }
    }

    public long getPositionUs() {
        return output != null ? output.getPositionUs() : 0;
    }

    public boolean isOffloaded() {
        return outputConfig != null && outputConfig.offload;
    }

    public boolean isPassthrough() {
        return passthrough;
    }

    public void release() {
        if (output != null) {
            output.release();
            output = null;
        }
        passthroughActive = false;
    }
}
