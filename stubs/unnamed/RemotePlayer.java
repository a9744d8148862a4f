// Stand-in for media3 session's PlayerWrapper (the session's player as its controllers reach it),
// used under this renamed name. A renderer stand-in: it keeps the state the commands set.
package unnamed;

/** The session's player: its track selection parameters and video surface. */
public class RemotePlayer {
    public TrackSelectionParams trackSelectionParameters = TrackSelectionParams.defaults();
    /** The surface video goes to, or null when video output is cleared. */
    public SurfaceRef videoSurface;

    public void setTrackSelectionParameters(TrackSelectionParams params) {
        this.trackSelectionParameters = params;
    }

    public void setVideoSurface(SurfaceRef surface) {
        this.videoSurface = surface;
    }
}
