// Stand-in for media3 RTSP's RtspMessageUtil, renamed t52 in the code: the request and status line
// patterns (a, b), the line separator h, and the parsing of method names, Public, Session and
// WWW-Authenticate headers and credentials in a URI. Methods are numbered in alphabetical order,
// ANNOUNCE 1 to TEARDOWN 12.
package unnamed;

import android.net.Uri;

import androidx.media3.common.ParserException;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class t52 {
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String h = "\r\n";
    private static final String[] METHODS = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern CHALLENGE = Pattern.compile("(\\w+) (.+)");
    private static final Pattern PARAMETER = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private t52() {
    }

    /** The name of method, e.g. "DESCRIBE" for 2. */
    public static String g(int method) {
        if (method < 1 || method > METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method - 1];
    }

    /** The number of a method name; 0 for a name this client does not know. */
    public static int a(String name) {
        for (int index = 0; index < METHODS.length; index++) {
            if (METHODS[index].equals(name)) {
                return index + 1;
            }
        }
        return 0;
    }

    /** The methods a Public header lists, known ones only; null gives an empty list. */
    public static lx0 b(String publicHeader) {
        jx0 methods = new jx0(4);
        if (publicHeader != null) {
            for (String name : publicHeader.split(",\\s?")) {
                int method = a(name.trim());
                if (method != 0) {
                    methods.c(method);
                }
            }
        }
        return methods.f();
    }

    /** A Session header's id and timeout, which is 60 s when not given. */
    public static ds c(String sessionHeader) throws ParserException {
        Matcher matcher = SESSION.matcher(sessionHeader);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedManifest(sessionHeader, null);
        }
        long timeoutMs = 60000L;
        if (matcher.group(2) != null) {
            try {
                timeoutMs = Integer.parseInt(matcher.group(2)) * 1000L;
            } catch (NumberFormatException e) {
                throw ParserException.createForMalformedManifest(sessionHeader, e);
            }
        }
        return new ds(matcher.group(1), timeoutMs);
    }

    /** The credentials written in uri's user info, or null when it has none. */
    public static d42 d(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        int colon = userInfo.indexOf(':');
        return new d42(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    /** Parses a WWW-Authenticate challenge: type a is 1 for Basic and 2 for Digest. */
    public static Auth e(String challenge) throws ParserException {
        Matcher matcher = CHALLENGE.matcher(challenge);
        if (!matcher.find()) {
            throw ParserException.createForMalformedManifest("Invalid WWW-Authenticate header " + challenge, null);
        }
        String scheme = matcher.group(1).toLowerCase(Locale.US);
        int type = scheme.equals("basic") ? 1 : scheme.equals("digest") ? 2 : 0;
        if (type == 0) {
            throw ParserException.createForMalformedManifest("Unsupported auth scheme " + scheme, null);
        }
        String realm = "";
        String nonce = "";
        String opaque = "";
        Matcher parameters = PARAMETER.matcher(matcher.group(2));
        while (parameters.find()) {
            String name = parameters.group(1);
            if (name.equals("realm")) {
                realm = parameters.group(2);
            } else if (name.equals("nonce")) {
                nonce = parameters.group(2);
            } else if (name.equals("opaque")) {
                opaque = parameters.group(2);
            }
        }
        return new Auth(type, realm, nonce, opaque);
    }

    /** A parsed authentication challenge. */
    public static final class Auth {
        public final int a;
        public final String b;
        public final String c;
        public final String d;

        public Auth(int type, String realm, String nonce, String opaque) {
            this.a = type;
            this.b = realm;
            this.c = nonce;
            this.d = opaque;
        }
    }

    static ArrayList<String> lines(String text) {
        ArrayList<String> lines = new ArrayList<>();
        for (String line : text.split("\r?\n", -1)) {
            lines.add(line);
        }
        return lines;
    }
}
