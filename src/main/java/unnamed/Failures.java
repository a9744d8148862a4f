package unnamed;

import java.io.IOException;

/** Raises read failures of the data sources. */
public final class Failures {
    private Failures() {
    }

    /** Always throws: an IOException with the message. */
    public static void raise(String message) throws IOException {
        throw new IOException(message);
    }
}
