// Stand-in for media3's scheduled steering manifest reload (a lambda of the tracker), used under
// this renamed name.
package unnamed;

/** Reloads the tracker's manifest; kind 0 after a load, 1 after an error. */
public class SteeringRunnable implements Runnable {
    private final SteeringTracker tracker;
    public final byte kind;

    public SteeringRunnable(SteeringTracker tracker, byte kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        tracker.reload();
    }
}
