// Stand-in for Kotlin's StringsKt.startsWith, used under this renamed name.
package unnamed;

/** String prefix tests. */
public final class TextMatching {
    private TextMatching() {
    }

    public static boolean startsWith(String str, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return str.startsWith(prefix);
        }
        return str.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
