// Stand-in for kotlin's String.toByteArray(charset) (kotlin.text) under the name the code uses.
package unnamed;

import java.nio.charset.Charset;

/** String encoding helpers. */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    /** The bytes of text in charset. */
    public static byte[] toBytes(String text, Charset charset) {
        return text.getBytes(charset);
    }
}
