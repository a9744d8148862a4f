package unnamed;

/** Counts the operations still running; DispatchRunnable kind 7 marks one as finished. */
public final class BusyState {
    public int pendingCount;
}
