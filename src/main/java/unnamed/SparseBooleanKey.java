/*
 * Wraps a SparseBooleanArray so it can be compared and hashed as a value, and can be tested
 * against several keys at once. On API 24 and later, equals and hashCode hand off to the array's
 * own methods. On older versions they compare and hash only the keys, in index order, and ignore
 * the stored booleans.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;

public final class SparseBooleanKey {
    public final SparseBooleanArray entries;

    public SparseBooleanKey(SparseBooleanArray entries) {
        this.entries = entries;
    }

    /**
     * Returns true at the first key whose stored value is true. Absent keys read as false, and an
     * empty key list gives false.
     */
    public final boolean containsAny(int... keys) {
        for (int key : keys) {
            if (entries.get(key)) return true;
        }
        return false;
    }

    public final int keyAt(int i) {
        SparseBooleanArray array = entries;
        // Checks i against the array size before reading the key.
        Assertions.checkIndex(i, array.size());
        return array.keyAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SparseBooleanKey)) return false;
        SparseBooleanKey other = (SparseBooleanKey) obj;
        SparseBooleanArray otherArray = other.entries;
        int i = 0;
        if (Build.VERSION.SDK_INT >= 24) return entries.equals(otherArray);
        // Arrays of different sizes are unequal at once; otherwise keys are compared position by
        // position.
        if (entries.size() != otherArray.size()) return false;
        while (i < entries.size()) {
            if (keyAt(i) != other.keyAt(i)) return false;
            i++;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash;
        int i;
        if (Build.VERSION.SDK_INT < 24) {
            // Starts from the size and folds in each key: keys {2, 5} give 2*31+2 = 64, then
            // 64*31+5 = 1989.
            hash = entries.size();
            i = 0;
            while (i < entries.size()) {
                hash = (hash * 31) + keyAt(i);
                i++;
            }
            return hash;
        } else {
            return entries.hashCode();
        }
    }
}
