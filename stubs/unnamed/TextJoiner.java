// Stand-in for the string concatenation helper that the code calls under this renamed name.
package unnamed;

/** Joins text and values into one string. */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** The prefix followed by the value: join(7, "size ") gives "size 7". */
    public static String join(long value, String prefix) {
        return prefix + value;
    }
}
