package unnamed;

/** A job queued to run later (DispatchRunnable kind 15). */
public interface QueuedJob {
    void execute();
}
