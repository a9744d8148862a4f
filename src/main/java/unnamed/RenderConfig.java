package unnamed;

/** How the current video is rendered; the periodic check judges tunneling from it. */
public final class RenderConfig {
    /** Whether the video plays through a tunneled decoder. */
    public final boolean tunnelingActive;

    public RenderConfig(boolean tunnelingActive) {
        this.tunnelingActive = tunnelingActive;
    }
}
