// Stand-in for media3's RtspHeaders.Builder, used under this renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** RTSP headers in the order added; a name may have several values. */
public class RtspHeaders {
    public final LinkedHashMap<String, List<String>> values = new LinkedHashMap<>();

    public RtspHeaders(byte kind, boolean unused) {
    }

    public void add(String name, String value) {
        values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }
}
