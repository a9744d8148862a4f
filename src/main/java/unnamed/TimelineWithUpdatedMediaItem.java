package unnamed;

/** A timeline whose windows hold another media item. */
public final class TimelineWithUpdatedMediaItem extends fn0 {
    public final v91 updatedMediaItem;

    public TimelineWithUpdatedMediaItem(final hq2 timeline, final v91 updatedMediaItem) {
        super(timeline);
        this.updatedMediaItem = updatedMediaItem;
    }

    @Override
    public final gq2 m(final int windowIndex, final gq2 out, final long dynamicTargetTimeMs) {
        // The superclass fills out first; then its media item c is replaced and b is cleared.
        super.m(windowIndex, out, dynamicTargetTimeMs);
        out.c = this.updatedMediaItem;
        out.b = null;
        return out;
    }
}
