package unnamed;

/** The player's renderer settings that the audio renderer reads. */
public final class RendererOwner {
    /** Below API 28, AAC with more than two channels is reported unsupported. */
    public final boolean limitAacChannels;

    public RendererOwner(boolean limitAacChannels) {
        this.limitAacChannels = limitAacChannels;
    }
}
