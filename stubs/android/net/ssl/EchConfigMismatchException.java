// Stand-in for android.net.ssl.EchConfigMismatchException, a platform class of an API level newer
// than the SDK used here (android-all 35 lacks it); the code only tests errors against it.
package android.net.ssl;

import javax.net.ssl.SSLException;

/** A TLS handshake refused because the server's ECH configuration did not match. */
public final class EchConfigMismatchException extends SSLException {
    public EchConfigMismatchException(String message) {
        super(message);
    }
}
