// Stand-in for media3 RTSP's RtspRequest, renamed u52 in the code: the request's URI a, method b
// (t52's numbering), headers c and body d.
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class u52 {
    public final Uri a;
    public final int b;
    public final i52 c;
    public final String d;

    public u52(Uri uri, int method, i52 headers, String body) {
        this.a = uri;
        this.b = method;
        this.c = headers;
        this.d = body;
    }

    /** The request as written on the wire: request line, one line per header value, "", body. */
    public List<String> lines() {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(t52.g(b) + " " + a + " RTSP/1.0");
        for (Object name : c.a.p.keySet()) {
            lx0 values = c.a.i(name);
            for (int index = 0; index < values.size(); index++) {
                lines.add(String.format(Locale.US, "%s: %s", name, values.get(index)));
            }
        }
        lines.add("");
        lines.add(d);
        return lines;
    }
}
