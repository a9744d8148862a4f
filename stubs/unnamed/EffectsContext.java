// Stand-in for media3's DebugViewProvider (androidx.media3.common.DebugViewProvider) under this
// renamed name, as a VideoEffectsFactory is handed it. The code calls none of its members.
package unnamed;

/** What a video effects processor is made for. */
public interface EffectsContext {
}
