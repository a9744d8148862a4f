// Stand-in for the Kotlin/R8 string concatenation helper the code calls under this renamed name.
package unnamed;

/** Starts a StringBuilder with three parts. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
