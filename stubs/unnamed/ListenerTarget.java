// Stand-in for media3's MediaSourceEventListener.EventDispatcher's target fields, under this
// renamed name: the window and period that events are reported for.
package unnamed;

/** The window index and period id that load events are about. */
public class ListenerTarget {
    public final int windowIndex;
    public final Object periodId;

    public ListenerTarget(int windowIndex, Object periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
