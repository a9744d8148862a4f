// Stand-in for media3's MediaSourceEventListener.EventDispatcher, used under this renamed name: the
// window and period a source's events are for.
package unnamed;

/** The window and period a media source's events are tagged with. */
public final class SourceEventDispatcher {
    public final int windowIndex;
    /** The MediaPeriodId events are for, or null for the whole window. */
    public final Object mediaPeriodId;

    public SourceEventDispatcher(int windowIndex, Object mediaPeriodId) {
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
