// Stand-in for Glide's Option.CacheKeyUpdater (how an option's value goes into a cache key) under
// this renamed name; no caller calls it yet.
package unnamed;

import java.security.MessageDigest;

/** Writes an option's key bytes and value into a cache key digest. */
public interface Encoder {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
