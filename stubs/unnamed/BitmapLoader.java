// Stand-in for library code the code uses under this one renamed name: okhttp's MediaType.get and
// glide's ImageHeaderParserUtils.getType over the real glide header parsers (static), and the base
// class of callbacks the code extends (androidx.core's ResourcesCompat.FontCallback: onLoaded,
// onFailed).
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Media type parsing and image type detection; base of load callbacks. */
public class BitmapLoader {
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    /** guava's Futures.immediateFuture: a future already holding value. */
    public static ImmediateResult immediateFuture(Object value) {
        return new ImmediateResult(value);
    }

    /** Called when a font load finished with the typeface. */
    public void onLoaded(android.graphics.Typeface typeface, boolean fromCache) {
    }

    /** Called when a font load failed with the reason code. */
    public void onFailed(int reason) {
    }

    /** Parses a Content-Type value; throws IllegalArgumentException when it is not one. */
    public static HttpClientHolder parse(String text) {
        return HttpClientHolder.parse(text);
    }

    /** The type the first parser that knows it finds in the buffer, or UNKNOWN. */
    public static ImageHeaderParser.ImageType typeOfBuffer(List parsers, ByteBuffer buffer) {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (Object parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(buffer.duplicate());
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } catch (IOException ignored) {
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The type the first parser that knows it finds in the stream, or UNKNOWN. The stream is
     * marked and reset around each parser, so its position is kept.
     */
    public static ImageHeaderParser.ImageType typeOfStream(List parsers, InputStream input, BufferPool pool) {
        if (input == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!input.markSupported()) {
            input = new BufferedInputStream(input);
        }
        input.mark(MARK_LIMIT);
        for (Object parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(input);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } catch (IOException ignored) {
            } finally {
                try {
                    input.reset();
                } catch (IOException ignored) {
                }
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /** The app's language helper under this name: LanguageCodes.normalizeLanguage. */
    public static String normalizeLanguage(String language) {
        return LanguageCodes.normalizeLanguage(language);
    }

    /** The app's language helper under this name: LanguageCodes.languageOfFileName. */
    public static String languageOf(String fileName) {
        return LanguageCodes.languageOfFileName(fileName);
    }
    /**
     * The code's JSON-to-extras helper: each member of o as a Bundle entry (strings, numbers,
     * booleans; objects as nested bundles, depth counting the nesting).
     */
    public static android.os.Bundle toBundle(org.json.JSONObject o, int depth) {
        android.os.Bundle b = new android.os.Bundle();
        java.util.Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            Object v = o.opt(k);
            if (v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Long) b.putLong(k, (Long) v);
            else if (v instanceof Number) b.putDouble(k, ((Number) v).doubleValue());
            else if (v instanceof org.json.JSONObject && depth < 8) b.putBundle(k, toBundle((org.json.JSONObject) v, depth + 1));
        }
        return b;
    }
}
