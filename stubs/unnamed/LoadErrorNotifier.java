// Stand-in for media3's steering error event (a lambda sent to the tracker's listeners), used under
// this renamed name.
package unnamed;

import java.io.IOException;

/** Records a steering load error on the tracker the delegate holds. */
public class LoadErrorNotifier implements Runnable {
    private final MultiTypeDelegate delegate;
    private final IOException error;
    private final boolean retryCanceled;

    public LoadErrorNotifier(MultiTypeDelegate delegate, IOException error, boolean retryCanceled) {
        this.delegate = delegate;
        this.error = error;
        this.retryCanceled = retryCanceled;
    }

    @Override
    public void run() {
        SteeringTracker tracker = (SteeringTracker) delegate.target;
        tracker.lastError = error;
        tracker.stopped = retryCanceled;
    }
}
