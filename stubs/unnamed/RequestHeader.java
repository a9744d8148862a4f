// Stand-in for media3's RtspHeaders header names (convertToStandardHeaderName), used under this
// renamed name.
package unnamed;

/** The standard RTSP header names. */
public final class RequestHeader {
    private static final String[] NAMES = {
        "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
        "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
        "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
        "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
        "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"
    };

    private RequestHeader() {
    }

    /** The standard spelling of a header name, matched ignoring case; other names unchanged. */
    public static String normalize(String name) {
        for (String standard : NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }
}
