// Stand-in for media3's Assertions, renamed bw2 in the code: argument, state and null checks.
package unnamed;

public final class bw2 {
    private bw2() {
    }

    /** Checks that value is not null, naming message when it is. */
    public static Object t(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Checks an argument. */
    public static void m(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Checks a state. */
    public static void x(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
