/*
 * Pairs a MessageDigest with a newly allocated DataBuffer, which BufferedOutput.getBuffer exposes
 * so writers can fill it while the digest is kept alongside.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestSink implements BufferedOutput {
    public final MessageDigest digest;
    public final DataBuffer buffer;

    public DigestSink(MessageDigest digest) {
        this.buffer = new DataBuffer();
        this.digest = digest;
    }

    @Override
    public final DataBuffer getBuffer() {
        return this.buffer;
    }
}
