/*
 * Value key over a slot, a timestamp, a URI and two groups, used for equality and hashing. Both
 * groups are copied into immutable lists at construction, so later changes to the groups passed in
 * do not alter an existing key's hash or equality.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import j$.util.Objects;

public final class CacheKey {
    public final int slot;
    public final long timestampUs;
    public final Uri uri;
    public final ImmutableList leftKey;
    public final ImmutableList rightKey;

    public CacheKey(int slot, long timestampUs, Uri uri, FloatMatrixList leftGroup, FloatMatrixList rightGroup) {
        this.slot = slot;
        this.timestampUs = timestampUs;
        this.uri = uri;
        this.leftKey = ImmutableList.copyOf(leftGroup);
        this.rightKey = ImmutableList.copyOf(rightGroup);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        final CacheKey key = (CacheKey)o;
        // All five fields must match; the URI may be null on both sides, because Objects.equals
        // treats two nulls as equal.
        if (this.slot == key.slot && this.timestampUs == key.timestampUs && Objects.equals(this.uri, key.uri) && Objects.equals(this.leftKey, key.leftKey) && Objects.equals(this.rightKey, key.rightKey)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.slot, this.timestampUs, this.uri, this.leftKey, this.rightKey);
    }
}
