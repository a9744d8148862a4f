// Stand-in for the kotlin-style failure helper the code's library part calls under this renamed
// name: throws IllegalStateException with a message built around an object.
package unnamed;

/** Throws state errors. */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    /** Throws IllegalStateException(prefix + subject + suffix). */
    public static void raise(Object subject, String suffix, String prefix) {
        throw new IllegalStateException(prefix + subject + suffix);
    }
}
