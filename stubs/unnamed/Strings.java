// Stand-in for media3's Util.toUpperInvariant under the name the code uses, and for the string
// building helper R8 outlined from the code (builder).
package unnamed;

import java.util.Locale;

public final class Strings {
    private Strings() {
    }

    /** text in upper case by the root locale's rules, or null for null. */
    public static String toUpperCase(String text) {
        return text == null ? null : text.toUpperCase(Locale.ROOT);
    }

    /** A builder holding prefix, first, middle, second and suffix: (1, 2, "s", "e", "!") gives "s1e2!". */
    public static StringBuilder builder(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }
}
