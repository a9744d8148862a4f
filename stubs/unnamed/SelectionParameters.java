// Stand-in for media3's DefaultTrackSelector.Parameters
// (androidx.media3.exoplayer.trackselection.DefaultTrackSelector$Parameters), used under this
// renamed name for the audio choice rules PassthroughPredicate reads.
package unnamed;

public final class SelectionParameters {
    /** Whether audio tracks with more channels than the device plays are passed over. */
    public final boolean constrainChannelCount;

    public SelectionParameters(boolean constrainChannelCount) {
        this.constrainChannelCount = constrainChannelCount;
    }
}
