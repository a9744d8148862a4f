// Stand-in for library helpers the code calls under this one renamed name: okhttp's
// MediaType.get and glide's ImageHeaderParserUtils.getType.
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Media type parsing and image type detection. */
public final class MediaTypes {
    private MediaTypes() {
    }

    /** smbj's EnumWithValue.EnumUtils.valueOf: the constant of type with value, or otherwise. */
    public static Object findByValue(long value, Class type, Object otherwise) {
        return com.hierynomus.protocol.commons.EnumWithValue.EnumUtils.valueOf(value, type,
                (com.hierynomus.protocol.commons.EnumWithValue) otherwise);
    }

    /** smbj's EnumWithValue.EnumUtils.toEnumSet: the constants of type whose bits are set in flags. */
    public static java.util.EnumSet toEnumSet(long flags, Class type) {
        return com.hierynomus.protocol.commons.EnumWithValue.EnumUtils.toEnumSet(flags, type);
    }

    /** Parses a Content-Type value; throws IllegalArgumentException when it is not one. */
    public static HttpClientHolder parse(String text) {
        return HttpClientHolder.parse(text);
    }

    /** The image type the first parser that knows it finds in the stream, or UNKNOWN. */
    public static ImageHeaderParser.ImageType getType(List parsers, InputStream input, BufferPool pool) {
        return BitmapLoader.typeOfStream(parsers, input, pool);
    }

    /** The app's language helper under this name: LanguageCodes.normalizeLanguage. */
    public static String normalizeLanguage(String language) {
        return LanguageCodes.normalizeLanguage(language);
    }
}
