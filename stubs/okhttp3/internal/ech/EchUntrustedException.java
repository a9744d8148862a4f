// Stand-in for okhttp's EchUntrustedException (okhttp's ECH support is not on the class path): the
// TLS handshake failed because the Encrypted Client Hello config was not trusted.
package okhttp3.internal.ech;

import java.io.IOException;

/** An untrusted Encrypted Client Hello configuration. */
public class EchUntrustedException extends IOException {
    public EchUntrustedException(String message) {
        super(message);
    }
}
