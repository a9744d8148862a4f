// Stand-in for media3's RtpDataLoadable (loads one RTSP track's RTP packets), used under this
// renamed name.
package unnamed;

import android.net.Uri;

/** The RTP load of one track. */
public class RtpLoadable implements Chunk {
    /** The track's request; only its URI is read. */
    public static class Request {
        public final Uri uri;

        public Request(Uri uri) {
            this.uri = uri;
        }
    }

    public final Request request;
    public final RtpTiming timing = new RtpTiming();
    public long rtpTimestamp = -9223372036854775807L;
    public long startPositionUs = -9223372036854775807L;
    private volatile boolean canceled;

    public RtpLoadable(Uri uri) {
        this.request = new Request(uri);
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public void load() {
        // Packets come from the player engine's renderer; nothing is decoded here.
        timing.locked = !canceled;
    }
}
