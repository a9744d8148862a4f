// Stand-in for okhttp's failure helper (throws an IOException with a message), used under this
// renamed name.
package unnamed;

import java.io.IOException;

/** Throws IOExceptions. */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }
}
