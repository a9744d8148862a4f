// Stand-in for okhttp's MediaType, which the code uses under this renamed name: a parsed
// Content-Type such as "application/json; charset=utf-8".
package unnamed;

import java.nio.charset.Charset;
import java.util.Locale;

/** A media type with its optional charset parameter. */
public final class HttpClientHolder {
    /** The companion object, read by code before it parses a media type. */
    public static final HttpClientHolderCompanion companion = new HttpClientHolderCompanion();
    /** The companion object under the name some callers read it by. */
    public static final Defaults defaults = Defaults.INSTANCE;

    public final String mediaType;
    public final String type;
    public final String subtype;
    /** The charset parameter, or null. */
    public final String charset;

    public HttpClientHolder(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** Parses "type/subtype; name=value..."; throws IllegalArgumentException when it is not one. */
    public static HttpClientHolder parse(String text) {
        String[] parts = text.split(";");
        String full = parts[0].trim();
        int slash = full.indexOf('/');
        if (slash <= 0 || slash == full.length() - 1 || full.indexOf('/', slash + 1) >= 0 || full.contains(" ")) {
            throw new IllegalArgumentException("No subtype found for: \"" + text + '"');
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            int eq = parameter.indexOf('=');
            if (eq > 0 && parameter.substring(0, eq).trim().equalsIgnoreCase("charset")) {
                charset = parameter.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return new HttpClientHolder(text, full.substring(0, slash).toLowerCase(Locale.ROOT),
                full.substring(slash + 1).toLowerCase(Locale.ROOT), charset);
    }

    /** The charset parameter, or fallback when there is none or it is unknown. */
    public Charset charset(Charset fallback) {
        try {
            return charset != null ? Charset.forName(charset) : fallback;
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HttpClientHolder && ((HttpClientHolder) other).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
