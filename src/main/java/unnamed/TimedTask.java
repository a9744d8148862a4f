package unnamed;

/** A task run when its time comes (DispatchRunnable kind 18). */
public interface TimedTask {
    void fire();
}
