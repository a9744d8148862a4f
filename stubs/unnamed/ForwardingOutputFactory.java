// Stand-in for media3's ForwardingAudioOutputProvider
// (androidx.media3.exoplayer.audio.ForwardingAudioOutputProvider), used under this renamed name.
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutputProvider;

import unnamed.BaseOutputFactory.PlaybackConfig;

/** Passes every call to the factory it wraps; subclasses change what they need. */
public abstract class ForwardingOutputFactory implements BaseOutputFactory {
    public final BaseOutputFactory sinkFactory;

    public ForwardingOutputFactory(BaseOutputFactory sinkFactory) {
        this.sinkFactory = sinkFactory;
    }

    @Override
    public FormatSupport getFormatSupport(OutputFormat format) {
        return sinkFactory.getFormatSupport(format);
    }

    @Override
    public PlaybackConfig getOutputConfig(OutputFormat format) throws AudioOutputProvider.ConfigurationException {
        return sinkFactory.getOutputConfig(format);
    }

    @Override
    public TimeSource createSink(PlaybackConfig config) {
        return sinkFactory.createSink(config);
    }
}
