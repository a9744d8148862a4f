// Stand-in for media3's TrackGroup (androidx.media3.common.TrackGroup), which the code uses under
// this renamed name: tracks of one kind that carry the same content in different formats.
// Other roles of the name add their own members.
package unnamed;

import java.util.Arrays;

/** An id, a track type and the formats of the group's tracks. */
public class TrackGroupInfo {
    public final String id;
    /** C.TRACK_TYPE_*: 1 audio, 2 video, 3 text, -1 unknown; taken from the first format. */
    public final int type;
    public final int length;
    public final FormatInfo[] formats;

    /** In its RTSP role (media3's RtspTrackTiming): the track's URI, the RTP timestamp of the
     * play start (C.TIME_UNSET when not given) and the first sequence number. */
    public android.net.Uri uri;
    public long startTime = -9223372036854775807L;
    public int sequenceNumber;

    public TrackGroupInfo(String id, FormatInfo... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
        this.type = formats.length == 0 ? -1 : trackTypeOf(formats[0].sampleMimeType);
    }

    /** The track type of a sample MIME type. */
    public static int trackTypeOf(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        if (mimeType.startsWith("text/") || mimeType.startsWith("application/x-subrip")
                || mimeType.equals("application/ttml+xml") || mimeType.equals("application/x-quicktime-tx3g")
                || mimeType.equals("application/x-mp4-vtt") || mimeType.equals("application/x-rawcc")
                || mimeType.equals("application/vobsub") || mimeType.equals("application/pgs")
                || mimeType.equals("application/dvbsubs") || mimeType.equals("application/cea-608")
                || mimeType.equals("application/cea-708")) {
            return 3;
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupInfo o = (TrackGroupInfo) obj;
        return java.util.Objects.equals(id, o.id) && Arrays.equals(formats, o.formats);
    }

    @Override
    public int hashCode() {
        return 31 * (id == null ? 0 : id.hashCode()) + Arrays.hashCode(formats);
    }
}
