/*
 * Cache key for a center-inside transform: every instance is equal to every other, hashes to one
 * constant, and feeds the same fixed ID bytes, encoded with Interceptor.CHARSET, to the disk cache
 * digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class CenterInsideTransform extends CacheKeyBase {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Interceptor.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CenterInsideTransform);
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }
}
