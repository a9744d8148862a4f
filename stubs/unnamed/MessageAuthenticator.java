// Stand-in for smbj's Mac (com.hierynomus.security.Mac as its JCE provider makes it), which the
// code uses under this renamed name, over javax.crypto.Mac.
package unnamed;

import com.hierynomus.security.SecurityException;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** A message authentication code over JCE. */
public final class MessageAuthenticator {
    public final String algorithm;
    public final Mac mac;

    public MessageAuthenticator(String algorithm) {
        this.algorithm = algorithm;
        try {
            this.mac = Mac.getInstance(algorithm);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void init(byte[] key) throws SecurityException {
        try {
            mac.init(new SecretKeySpec(key, algorithm));
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    public void update(byte b) {
        mac.update(b);
    }

    /** Adds length bytes of data starting at offset. */
    public void update(int offset, byte[] data, int length) {
        mac.update(data, offset, length);
    }

    public byte[] doFinal() {
        return mac.doFinal();
    }
}
