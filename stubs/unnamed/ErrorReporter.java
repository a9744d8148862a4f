// Stand-in for the Kotlin runtime's error helpers, which the code calls under this renamed name.
package unnamed;

import java.util.NoSuchElementException;

/** Throws the runtime's standard errors. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Throws NoSuchElementException: an iterator was asked past its end. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** Logs a failure that the caller recovers from. */
    public static void report(Throwable failure) {
        android.util.Log.w("ErrorReporter", failure);
    }
}
