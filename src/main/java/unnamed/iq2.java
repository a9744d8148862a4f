package unnamed;

public final class iq2 extends fn0 {
    public final v91 f;

    public iq2(final hq2 timeline, final v91 record) {
        super(timeline);
        this.f = record;
    }

    @Override
    public final gq2 m(final int windowIndex, final gq2 out, final long dynamicTargetTimeMs) {
        // The superclass fills out first; then c is replaced by f and b is cleared.
        super.m(windowIndex, out, dynamicTargetTimeMs);
        q91 config = (out.c = this.f).b;
        out.b = null;
        return out;
    }
}
