/*
 * Names a value by a non-empty key, with an encoder for updates. Equality and hashing use only the
 * key, so two options with the same key but different values are equal. Those with the same key
 * act as one entry in hash-based collections.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final NoOpUpdater DEFAULT_UPDATER = new NoOpUpdater((byte) 3);
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final Encoder updater;

    public Option(String key, Object value, Encoder updater) {
        // Null or empty key calls Logger2.fail and, if that returns, throws NullPointerException
        // via throw null.
        if (TextUtils.isEmpty(key)) {
            Logger2.fail("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Value comes before key here, and the shared DEFAULT_UPDATER is used.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return LayoutFactory.buildString(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
