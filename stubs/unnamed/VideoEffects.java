// Stand-in for media3's VideoFrameProcessor (androidx.media3.common.VideoFrameProcessor) under this
// renamed name: the processor a VideoEffectsFactory makes. The code calls none of its members.
package unnamed;

/** A video effects processor. */
public interface VideoEffects {
}
