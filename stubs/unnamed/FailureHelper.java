// Stand-in for the helper the code's embedded okhttp/xml code calls to fail with a cause (an
// AssertionError, as in okhttp's Platform "Couldn't create ..." paths), used under this renamed name.
package unnamed;

/** Fails with a message and cause. */
public final class FailureHelper {
    private FailureHelper() {
    }

    public static void fail(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }
}
