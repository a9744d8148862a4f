// Stand-in for media3's Timeline.Period, named by the code TrackSelectionState: one period's place
// and length.
package unnamed;

/** A period: e and windowOffset are its offset in the window, duration its length (µs; unset is Long.MIN_VALUE + 1). */
public final class TrackSelectionState {
    public Object uid;
    public long e;
    public long windowOffset;
    public long duration = -9223372036854775807L;
}
