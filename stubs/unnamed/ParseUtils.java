// Stand-in for okhttp's MediaType.get (the companion's toMediaType), which the code calls under
// this renamed name.
package unnamed;

/** Media type parsing. */
public final class ParseUtils {
    private ParseUtils() {
    }

    /** Parses a Content-Type value; throws IllegalArgumentException when it is not one. */
    public static HttpClientHolder parseMediaType(String text) {
        return HttpClientHolder.parse(text);
    }

    /** The app's language helper under this name: LanguageCodes.normalizeLanguage. */
    public static String normalizeLanguage(String language) {
        return LanguageCodes.normalizeLanguage(language);
    }
}
