// Stand-in for media3-exoplayer-rtsp's message patterns, which the code uses under this renamed
// name (the RTSP module is not on the class path). Written from RFC 2326 section 6 and 7.
package unnamed;

import java.util.regex.Pattern;

/** Patterns of RTSP start lines and the Content-Length header. */
public final class MessagePatterns {
    /** Method, URI and version, e.g. "DESCRIBE rtsp://host/x RTSP/1.0". */
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    /** Version, status code and reason, e.g. "RTSP/1.0 200 OK". */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** The length in group 1, header name in any case. */
    public static final Pattern CONTENT_LENGTH = Pattern.compile("Content-Length:\\s?(\\d+)", Pattern.CASE_INSENSITIVE);

    private MessagePatterns() {
    }
}
