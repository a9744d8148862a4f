// Stand-in for the stuck-buffering check (buffering that never loads) of media3's stuck player detector, under the name the code calls it by.
// The player stand-in never buffers without loading nor suppresses playback, so it has nothing to
// check; it holds its detector as the code builds it.
package unnamed;

/** The stuck-buffering check of components. */
public final class SessionHandler {
    public final SubtitleProviderComponents components;

    public SessionHandler(SubtitleProviderComponents components) {
        this.components = components;
    }
}
