// Stand-in for guava's Throwables.propagate, used under this renamed name.
package unnamed;

/** Rethrows a caught exception unchecked. */
public final class Exceptions {
    private Exceptions() {
    }

    public static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }
}
