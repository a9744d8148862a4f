// Stand-in for media3 RTSP's SessionDescriptionParser, renamed qc2 in the code: reads an SDP body
// into its session lines and media sections.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class qc2 {
    /** Session-level fields by type letter, e.g. "s" for the session name. */
    public final LinkedHashMap<String, String> a = new LinkedHashMap<>();
    /** Media sections, each the lines from its "m=" line on. */
    public final ArrayList<ArrayList<String>> b = new ArrayList<>();

    /** Parses body, one "x=value" line at a time; lines of another form are skipped. */
    public static qc2 a(String body) {
        qc2 description = new qc2();
        ArrayList<String> media = null;
        for (String line : t52.lines(body)) {
            if (line.length() < 2 || line.charAt(1) != '=') {
                continue;
            }
            if (line.startsWith("m=")) {
                media = new ArrayList<>();
                description.b.add(media);
            }
            if (media != null) {
                media.add(line);
            } else {
                description.a.putIfAbsent(line.substring(0, 1), line.substring(2));
            }
        }
        return description;
    }
}
