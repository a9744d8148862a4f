package unnamed;

/** An update made later, when DispatchRunnable kind 4 runs it. */
public interface PendingUpdate {
    void apply();
}
