// Stand-in for the library's shared completed results, under this renamed name.
package unnamed;

/** Results that are already complete. */
public final class CompletedResults {
    /** A result completed with no value. */
    public static final PendingResult EMPTY = new PendingResult();

    static {
        EMPTY.complete(null);
    }

    private CompletedResults() {
    }
}
