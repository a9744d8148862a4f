// Stand-in for media3's Assertions (androidx.media3.common.util.Assertions), which the code calls
// under this renamed name.
package unnamed;

/** Argument and state checks that throw when the condition is false. */
public final class Assertions {
    private Assertions() {
    }

    /** Throws IllegalArgumentException unless {@code expression} holds. */
    public static void m(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException unless {@code expression} holds. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException with message unless {@code expression} holds. */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A copy of items without nulls, safe to iterate while the original changes (Glide's Util.getSnapshot). */
    public static java.util.ArrayList snapshot(java.util.Collection items) {
        java.util.ArrayList copy = new java.util.ArrayList(items.size());
        for (Object item : items) {
            if (item != null) copy.add(item);
        }
        return copy;
    }

    /** Throws IllegalArgumentException with template's %s filled by value unless {@code expression} holds. */
    public static void checkArgument(int value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    /** Throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /** Throws IllegalStateException unless called on the main thread. */
    public static void checkMainThread() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Not in applications main thread");
        }
    }
}
