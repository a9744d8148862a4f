// Stand-in for media3 RTSP's session timing (the Range header), renamed v52 in the code: start a
// and end b in microseconds; c is the live default, starting at 0 with no end.
package unnamed;

import androidx.media3.common.ParserException;

public final class v52 {
    public static final v52 c = new v52(0L, -9223372036854775807L);

    public final long a;
    public final long b;

    public v52(long startUs, long endUs) {
        this.a = startUs;
        this.b = endUs;
    }

    /** Parses an npt range such as "npt=10.5-20" or "npt=now-". */
    public static v52 a(String range) throws ParserException {
        String value = range.trim();
        if (!value.startsWith("npt=")) {
            throw ParserException.createForMalformedManifest("Unsupported range " + range, null);
        }
        String[] bounds = value.substring(4).split("-", -1);
        if (bounds.length != 2) {
            throw ParserException.createForMalformedManifest("Malformed range " + range, null);
        }
        try {
            long start = bounds[0].isEmpty() || bounds[0].equals("now") ? 0L : (long) (Double.parseDouble(bounds[0]) * 1000000d);
            long end = bounds[1].isEmpty() ? -9223372036854775807L : (long) (Double.parseDouble(bounds[1]) * 1000000d);
            return new v52(start, end);
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest(range, e);
        }
    }
}
