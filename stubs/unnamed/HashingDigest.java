// Stand-in for guava's MessageDigestHashFunction.MessageDigestHasher, used under this renamed name.
package unnamed;

import java.security.MessageDigest;

/** Feeds bytes into a MessageDigest and gives its hash once. */
public class HashingDigest {
    private final MessageDigest digest;
    private boolean done;

    public HashingDigest(MessageDigest digest) {
        this.digest = digest;
    }

    public HashingDigest putBytes(byte[] bytes, int offset, int length) {
        if (done) {
            throw new IllegalStateException("Cannot re-use a Hasher after calling hash() on it");
        }
        digest.update(bytes, offset, length);
        return this;
    }

    public byte[] hash() {
        if (done) {
            throw new IllegalStateException("Cannot re-use a Hasher after calling hash() on it");
        }
        done = true;
        return digest.digest();
    }
}
