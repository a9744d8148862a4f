// Stand-in for a cancellable library task (CancellationSignal's target), used under this renamed
// name.
package unnamed;

/** Work that can be cancelled once. */
public class CancellableTask {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
