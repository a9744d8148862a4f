// Stand-in for Kotlin's require/error helpers as the code calls them under this renamed name.
package unnamed;

/** Fails with the message given. */
public final class Failure {
    private Failure() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
