// Stand-in for the stuck-suppressed check (playback suppressed for too long) of media3's stuck player detector, under the name the code calls it by.
// The player stand-in never buffers without loading nor suppresses playback, so it has nothing to
// check; it holds its detector as the code builds it.
package unnamed;

/** The stuck-suppressed check of components. */
public final class CacheHandler {
    public final SubtitleProviderComponents components;

    public CacheHandler(SubtitleProviderComponents components) {
        this.components = components;
    }
}
