// Stand-in for the library's pending result type that an AsyncSupplier returns under this renamed
// name.
package unnamed;

/** The result of a piece of work, possibly still to come; value is null while pending. */
public class PendingResult {
    public volatile Object value;
    public volatile boolean done;

    /** Completes the result with value. */
    public void complete(Object value) {
        this.value = value;
        this.done = true;
    }
}
