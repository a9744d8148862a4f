package unnamed;

/** Editable values of a {@link PlaybackConfig}; {@code new PlaybackConfig(builder)} fixes them. */
public final class PlaybackConfigBuilder {
    public int maxWidth;
    public int maxHeight;
    public int maxFrameRate;
    public boolean tunneling;
    public boolean offloadEnabled;
    public int sampleRate;
    public PlaybackConstraints constraints = PlaybackConstraints.NONE;
    public int minBufferMs;
    public int maxBufferMs;
    public boolean allowMixing;
    public boolean ignoreSeekRange;

    /** The argument is not read. */
    public PlaybackConfigBuilder(int unused) {
    }
}
