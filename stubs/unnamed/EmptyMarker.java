// Stand-in for two library helpers the code reaches under this one renamed name: the Kotlin
// failure helper that throws an IOException (fail), and media3's empty DrmSessionReference
// (DrmSessionManager.DrmSessionReference.EMPTY, the Releasable that releases nothing, kind 15).
package unnamed;

import java.io.IOException;

/** Releases nothing; fail throws an IOException. */
public final class EmptyMarker implements Releasable {
    public final byte kind;

    public EmptyMarker(byte kind) {
        this.kind = kind;
    }

    @Override
    public void release() {
    }

    /** Throws an IOException with the given message: bad input, or a closed source. */
    public static void fail(String message) {
        EmptyMarker.<RuntimeException>throwUnchecked(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /** Throws IllegalArgumentException: message followed by the count that was wrong. */
    public static void failWithCount(int count, String message) {
        throw new IllegalArgumentException(message + count);
    }

    /** Logs a warning. */
    public static void warn(String message) {
        android.util.Log.w("Player", message);
    }

    /** Throws IllegalStateException: reached where no element was expected. */
    public static void fail() {
        throw new IllegalStateException("unexpected element");
    }
}
