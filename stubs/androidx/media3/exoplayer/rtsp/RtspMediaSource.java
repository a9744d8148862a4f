// Stand-in for media3's RtspMediaSource (media3-exoplayer-rtsp, which no registry here serves): only
// its nested exception types, which the code reports RTSP failures with.
package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

/** An RTSP media source; here only its exception types. */
public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /** An RTSP failure during playback. */
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable cause) {
            super(cause);
        }

        public RtspPlaybackException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The server does not support UDP transport; playback may retry over TCP. */
    public static final class RtspUdpUnsupportedTransportException extends RtspPlaybackException {
        public RtspUdpUnsupportedTransportException(String message) {
            super(message);
        }
    }
}
