// Stand-in for media3's ExoPlayerImpl listener that forwards queue changes to the analytics
// collector, used under this renamed name.
package unnamed;

/** Forwards media period queue updates to the analytics collector. */
public class TrackSelectionTask {
    public final PlaybackComponents components;

    public TrackSelectionTask(PlaybackComponents components) {
        this.components = components;
    }
}
