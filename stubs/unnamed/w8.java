// Stand-in for a class the code reaches under the renamed name w8 in several roles, told apart by
// kind: kind 11 is media3 RTSP's RtspResponse (status m, headers n, body o); kind 0 is
// RtspClient's MessageSender (next CSeq m, client o), which numbers, records and sends requests.
// Other roles only read m.
package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class w8 {
    public final byte kind;
    public int m;
    public Object n;
    public Object o;
    /** The last request sent, for a retry with credentials. */
    private u52 last;

    /** A response: status, headers and body. */
    public w8(int status, i52 headers, String body, byte kind) {
        this.kind = kind;
        this.m = status;
        this.n = headers;
        this.o = body;
    }

    /** The message sender of client; CSeq numbers start at 0. */
    public w8(h52 client) {
        this.kind = 0;
        this.o = client;
    }

    /**
     * A request of method to uri with the next CSeq, the User-Agent, the session id when not
     * null, the given headers, and an Authorization once the server has asked for credentials.
     */
    public u52 j(int method, String sessionId, Map headers, Uri uri) {
        h52 client = (h52) o;
        MultiTypeDelegate builder = new MultiTypeDelegate(sessionId, m++);
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            builder.addHeader((String) header.getKey(), (String) header.getValue());
        }
        String authorization = client.authorization(method, uri);
        if (authorization != null) {
            builder.addHeader("Authorization", authorization);
        }
        return new u52(uri, method, new i52(builder), "");
    }

    /** Records request under its CSeq until its response comes, and sends it. */
    public void A(u52 request) {
        h52 client = (h52) o;
        String cSeq = request.c.b("CSeq");
        client.p.put(Integer.parseInt(cSeq), request);
        last = request;
        client.s.g(request.lines());
    }

    /** Sends the last request again with a new CSeq and the current credentials. */
    public void z() {
        if (last == null) {
            return;
        }
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        for (Object name : last.c.a.p.keySet()) {
            if (name.equals("CSeq") || name.equals("User-Agent") || name.equals("Session") || name.equals("Authorization")) {
                continue;
            }
            headers.put((String) name, last.c.b((String) name));
        }
        A(j(last.b, ((h52) o).u, headers, last.a));
    }
}
