// Stand-in for media3's ForwardingTimeline under its renamed name: a timeline that hands every call
// to another one, for subclasses to change some answers.
package unnamed;

/** Forwards to the timeline it wraps. */
public abstract class fn0 extends hq2 {
    public final hq2 e;

    public fn0(hq2 timeline) {
        this.e = timeline;
    }

    @Override
    public int o() {
        return this.e.o();
    }

    @Override
    public gq2 m(int windowIndex, gq2 out, long defaultPositionProjectionUs) {
        return this.e.m(windowIndex, out, defaultPositionProjectionUs);
    }
}
