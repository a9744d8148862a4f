// Stand-in for media3's RtspMediaPeriod.RtspLoaderWrapper state of a selected track, used under
// this renamed name.
package unnamed;

/** A selected track of an RTSP session: cancelled, or loaded to its end. */
public class TrackWrapper {
    public final TrackHolder holder;
    public boolean canceled;
    public boolean loaded;

    public TrackWrapper(TrackHolder holder) {
        this.holder = holder;
    }

    public void markLoaded() {
        loaded = true;
    }
}
