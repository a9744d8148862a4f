// Stand-in for media3's MimeTypes helpers (androidx.media3.common.MimeTypes.normalizeMimeType),
// which the code calls under this renamed name.
package unnamed;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {
    }

    /** Lower-cases a MIME type and maps legacy aliases to their standard names; null stays null. */
    public static String normalizeMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        mimeType = mimeType.toLowerCase(Locale.ROOT);
        switch (mimeType) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return mimeType;
        }
    }

    /** Same as normalizeMimeType. */
    public static String normalize(String mimeType) {
        return normalizeMimeType(mimeType);
    }

    /** Whether text is empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text.trim().isEmpty();
    }
}
