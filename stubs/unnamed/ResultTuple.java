// Stand-in for media3's DrmSessionEventListener.EventDispatcher / MediaSourceEventListener
// .EventDispatcher, which the code passes under this renamed name with each DRM session request.
// Other users add the members they read.
package unnamed;

/** Where the events of a request are reported. */
public class ResultTuple {
    public final int windowIndex;
    /** The period of the request, or null when it is not for one period. */
    public final MediaPeriodId periodId;

    public ResultTuple(int windowIndex, MediaPeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    /** Those told about each request's load task; each is a ThrowingConsumer. */
    public final java.util.concurrent.CopyOnWriteArrayList<ThrowingConsumer> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Tells each listener about the task. */
    public void handle(LoadTask task) {
        for (ThrowingConsumer listener : listeners) {
            listener.accept(task);
        }
    }

    /** Events of requests not tied to a window or period. */
    public ResultTuple() {
        this(0, null);
    }
}
