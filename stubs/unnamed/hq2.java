// Stand-in for media3's Timeline under its renamed name: the windows (items) and periods the player
// plays. Every window here has one period.
package unnamed;

/** Timeline with o() windows; m() fills a window, l() gives a period uid, g() fills a period. */
public abstract class hq2 extends PlaybackTimeline {

    /** The number of windows. */
    public abstract int o();

    /** Fills out with window i. */
    public abstract gq2 m(int windowIndex, gq2 out, long defaultPositionProjectionUs);

    /** Whether the timeline has no windows. */
    public boolean p() {
        return o() == 0;
    }

    /** The uid of period i. */
    public Object l(int periodIndex) {
        return m(periodIndex, new gq2(), 0L).c;
    }

    /** Fills out with the period of this uid. */
    public TrackSelectionState g(Object uid, TrackSelectionState out) {
        for (int i = 0; i < o(); i++) {
            gq2 window = m(i, new gq2(), 0L);
            if (window.c == uid || window.c != null && window.c.equals(uid)) {
                out.uid = uid;
                out.e = 0L;
                out.windowOffset = 0L;
                out.duration = window.m;
                return out;
            }
        }
        throw new IllegalArgumentException("no period " + uid);
    }

    @Override
    public final boolean isEmpty() {
        return p();
    }

    @Override
    public final Object getPeriodUid(int i) {
        return l(i);
    }

    @Override
    public final TrackSelectionState getPeriod(Object uid, TrackSelectionState period) {
        return g(uid, period);
    }
}
