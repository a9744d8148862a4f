// Stand-in for media3's RtspMediaPeriod sample queue state of a track (whether it is still
// read), used under this renamed name.
package unnamed;

/** A track's channel; refresh applies a change of active. */
public class RtpChannel {
    public boolean active = true;
    /** Whether the channel is read now; follows active on refresh. */
    public boolean reading = true;

    public void refresh() {
        reading = active;
    }
}
