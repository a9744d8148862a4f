package unnamed;

/** Checks once for a change (DispatchRunnable kind 25). */
public interface Poller {
    void poll();
}
