// Stand-in for media3's Timeline under the readable name some code calls it by; hq2 is the same
// timeline under its renamed name.
package unnamed;

/** A timeline of periods. */
public abstract class PlaybackTimeline {

    public abstract boolean isEmpty();

    /** The uid of period i. */
    public abstract Object getPeriodUid(int i);

    /** Fills period with the period of this uid and returns it. */
    public abstract TrackSelectionState getPeriod(Object uid, TrackSelectionState period);
}
