// Stand-in for media3's DefaultTrackSelector (androidx.media3.exoplayer.trackselection.DefaultTrackSelector)
// as PassthroughPredicate reads it under this renamed name: the audio attributes in force, the
// spatializer helper, and whether the channel count check is skipped (television devices).
package unnamed;

public final class AudioSelector {
    /** True skips the channel count check; null when not known. */
    public Boolean skipChannelCheck;
    public SpatializerHelper spatializer;
    public BaseOutputFactory.Attributes audioAttributes = BaseOutputFactory.Attributes.DEFAULT;

    public AudioSelector(Boolean skipChannelCheck, SpatializerHelper spatializer) {
        this.skipChannelCheck = skipChannelCheck;
        this.spatializer = spatializer;
    }
}
