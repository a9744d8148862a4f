// Stand-in for media3's MediaLoadData / load failure as the code's load listeners get it, used
// under this renamed name.
package unnamed;

import java.io.IOException;

/** A failed load. */
public class LoadException extends IOException {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
