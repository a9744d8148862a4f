// Stand-in for media3's SsManifest (a SmoothStreaming manifest), used under this renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The versions, time base, duration, liveness and stream elements of a SmoothStreaming manifest. */
public class StreamingManifest {
    /** One StreamIndex element: its type, name, URL pattern and number of quality levels. */
    public static class StreamElement {
        public String type;
        public String name;
        public String url;
        public int qualityLevels;
    }

    public final String baseUri;
    public int majorVersion;
    public int minorVersion;
    public long timescale = 10000000L;
    /** Duration in timescale units; 0 when not given. */
    public long duration;
    public boolean isLive;
    public final List<StreamElement> streamElements = new ArrayList<>();

    public StreamingManifest(String baseUri) {
        this.baseUri = baseUri;
    }
}
