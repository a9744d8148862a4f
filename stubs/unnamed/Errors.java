// Stand-in for the helper okhttp's Protocol.get calls on an unknown name (throwing an I/O error),
// used under this renamed name.
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Throws for values that should not occur. */
public final class Errors {
    private Errors() {
    }

    public static void unexpected(String message) {
        throw new UncheckedIOException(new IOException(message));
    }
}
