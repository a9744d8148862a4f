// Stand-in for media3 RTSP's RtspClient, renamed h52 in the code: the session's state and the
// requests on its way to PLAY. l is told session failures and the end of SETUP, m playback start
// and errors; p holds requests by CSeq until answered; q sends them over the channel s. r is the
// session URI, t and x the credentials and the server's challenge, u and v the session id and
// timeout, w the keep-alive, y the state (-1 none, 0 init, 1 ready, 2 playing), A whether an
// authorized retry was made, C a seek waiting for PLAY (C.TIME_UNSET when none).
package unnamed;

import android.net.Uri;
import android.util.Base64;
import android.util.SparseArray;

import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException;

import com.google.common.collect.ImmutableList;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Locale;

public final class h52 {
    /** The playback listener: V hands the start position and track timings to the session. */
    public static final class Playback {
        public final MultiTypeDelegate session;

        public Playback(MultiTypeDelegate session) {
            this.session = session;
        }

        public void V(long startPositionMs, lx0 trackTimings) {
            session.onTracksChanged(startPositionMs, ImmutableList.copyOf(trackTimings));
        }
    }

    public final MultiTypeDelegate l;
    public final Playback m;
    public final SparseArray<u52> p = new SparseArray<>();
    public final w8 q = new w8(this);
    public Uri r;
    public final MessageChannel s;
    public d42 t;
    public String u;
    public long v = 60000L;
    public g52 w;
    public t52.Auth x;
    public int y = -1;
    public boolean A;
    public long C = -9223372036854775807L;
    /** Track URIs still to set up, in order. */
    public final ArrayDeque<Uri> setupQueue = new ArrayDeque<>();

    public h52(MultiTypeDelegate session, Uri uri, MessageChannel channel) {
        this.l = session;
        this.m = new Playback(session);
        this.r = uri;
        this.t = t52.d(uri);
        this.s = channel;
    }

    /** Starts the session with OPTIONS. */
    public void start() {
        y = 0;
        q.A(q.j(4, u, Collections.emptyMap(), r));
    }

    /** Sets up the next track, or tells l that SETUP is done. Tracks are carried over TCP. */
    public void b() {
        Uri track = setupQueue.poll();
        if (track == null) {
            l.onStart();
            return;
        }
        int channel = 2 * p.size();
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1);
        q.A(q.j(10, u, c12.g(1, new Object[]{"Transport", transport}, null), track));
    }

    /** Plays from positionUs with PLAY and an npt Range. */
    public void play(long positionUs) {
        String range = String.format(Locale.US, "npt=%.3f-", positionUs / 1000000.0);
        q.A(q.j(6, u, c12.g(1, new Object[]{"Range", range}, null), r));
    }

    /** Failures once SETUP is done are playback errors; earlier ones fail the session. */
    public void g(RtspPlaybackException error) {
        if (y == 1 || y == 2) {
            m.session.onPlaybackError(error);
        } else {
            l.setError(String.valueOf(error.getMessage()), error);
        }
    }

    /**
     * The Authorization value for a request, or null before the server has asked for
     * credentials or without any. Basic sends user and password; Digest the MD5 response.
     */
    public String authorization(int method, Uri uri) {
        if (x == null || t == null) {
            return null;
        }
        if (x.a == 1) {
            return "Basic " + Base64.encodeToString((t.a + ":" + t.b).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        String ha1 = md5(t.a + ":" + x.b + ":" + t.b);
        String ha2 = md5(t52.g(method) + ":" + uri);
        String response = md5(ha1 + ":" + x.c + ":" + ha2);
        String value = "Digest username=\"" + t.a + "\", realm=\"" + x.b + "\", nonce=\"" + x.c + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
        return x.d.isEmpty() ? value : value + ", opaque=\"" + x.d + "\"";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
