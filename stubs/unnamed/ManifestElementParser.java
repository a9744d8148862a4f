// Stand-in for media3's SsManifestParser.SmoothStreamingMediaParser (reads a SmoothStreaming
// manifest), used under this renamed name.
package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Reads the SmoothStreamingMedia element and its StreamIndex children. */
public class ManifestElementParser {
    private final String baseUri;

    public ManifestElementParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        StreamingManifest manifest = new StreamingManifest(baseUri);
        StreamingManifest.StreamElement stream = null;
        boolean inRoot = false;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("SmoothStreamingMedia".equals(tag)) {
                    inRoot = true;
                    // MajorVersion and MinorVersion fall back to 0 in this stub, while media3's
                    // parser requires both and throws when either is missing.
                    manifest.majorVersion = intAttribute(parser, "MajorVersion", 0);
                    manifest.minorVersion = intAttribute(parser, "MinorVersion", 0);
                    manifest.timescale = longAttribute(parser, "TimeScale", 10000000L);
                    manifest.duration = longAttribute(parser, "Duration", 0L);
                    manifest.isLive = "TRUE".equalsIgnoreCase(parser.getAttributeValue(null, "IsLive"));
                } else if (inRoot && "StreamIndex".equals(tag)) {
                    stream = new StreamingManifest.StreamElement();
                    stream.type = parser.getAttributeValue(null, "Type");
                    stream.name = parser.getAttributeValue(null, "Name");
                    stream.url = parser.getAttributeValue(null, "Url");
                    manifest.streamElements.add(stream);
                } else if (stream != null && "QualityLevel".equals(tag)) {
                    stream.qualityLevels++;
                }
            } else if (event == XmlPullParser.END_TAG && "StreamIndex".equals(parser.getName())) {
                stream = null;
            }
            event = parser.next();
        }
        if (!inRoot) {
            throw new XmlPullParserException("SmoothStreamingMedia element not found");
        }
        return manifest;
    }

    private static int intAttribute(XmlPullParser parser, String name, int fallback) {
        return (int) longAttribute(parser, name, fallback);
    }

    /**
     * An attribute that is not a number gives the fallback here, unlike media3's parser, which
     * throws a ParserException for a malformed value.
     */
    private static long longAttribute(XmlPullParser parser, String name, long fallback) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return fallback;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
