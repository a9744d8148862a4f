// Stand-in for glide's Key under the code's shortened name vz0 (transformations are keys).
package unnamed;

import java.security.MessageDigest;

/** A cache key. */
public interface vz0 {
    void updateDiskCacheKey(MessageDigest digest);
}
