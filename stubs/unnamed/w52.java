// Stand-in for media3 RTSP's RtspTrackTiming parser, renamed w52 in the code: reads an RTP-Info
// header into one track timing per track (TrackGroupInfo in its RTSP role, as the session reads
// them).
package unnamed;

import android.net.Uri;

import androidx.media3.common.ParserException;

public final class w52 {
    private w52() {
    }

    /** The tracks of rtpInfo, each with its url resolved against sessionUri. */
    public static x02 a(Uri sessionUri, String rtpInfo) throws ParserException {
        jx0 timings = new jx0(4);
        for (String track : rtpInfo.split(",")) {
            long rtpTime = -9223372036854775807L;
            int sequence = -1;
            Uri uri = null;
            for (String attribute : track.split(";")) {
                int equals = attribute.indexOf('=');
                if (equals < 0) {
                    throw ParserException.createForMalformedManifest(attribute, null);
                }
                String name = attribute.substring(0, equals).trim();
                String value = attribute.substring(equals + 1).trim();
                try {
                    if (name.equals("url")) {
                        Uri given = Uri.parse(value);
                        uri = given.isAbsolute() ? given : sessionUri.buildUpon().appendEncodedPath(value).build();
                    } else if (name.equals("seq")) {
                        sequence = Integer.parseInt(value);
                    } else if (name.equals("rtptime")) {
                        rtpTime = Long.parseLong(value);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.createForMalformedManifest(attribute, e);
                }
            }
            if (uri == null || (sequence == -1 && rtpTime == -9223372036854775807L)) {
                throw ParserException.createForMalformedManifest(track, null);
            }
            TrackGroupInfo timing = new TrackGroupInfo(uri.toString());
            timing.uri = uri;
            timing.startTime = rtpTime;
            timing.sequenceNumber = sequence;
            timings.c(timing);
        }
        return timings.f();
    }
}
