package unnamed;

/** A lookup of an item's skip segments at one source, run when the segments are wanted. */
public interface TaskSource {
    TaskResult run();
}
