// Stand-in for a class the code reaches under the renamed name ox1 in several roles, told apart by
// kind: kind 4 is media3 RTSP's describe response (headers m, session description n); kind 0 is
// RtspClient's MessageListener (client n), which goes on from DESCRIBE and PAUSE responses. In
// its other role it is only handed on (the HTTP client given to the DRM session manager).
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public final class ox1 {
    public final byte kind;
    public final Object m;
    public final Object n;

    public ox1(Object m, Object n, byte kind) {
        this.kind = kind;
        this.m = m;
        this.n = n;
    }

    /**
     * A DESCRIBE response: every media section with a control URI becomes a track to set up,
     * resolved against the session URI, and SETUP starts. With none, the session fails.
     */
    public void M(ox1 response) {
        h52 client = (h52) n;
        qc2 description = (qc2) response.n;
        ArrayList<Uri> tracks = new ArrayList<>();
        for (ArrayList<String> media : description.b) {
            for (String line : media) {
                if (line.startsWith("a=control:")) {
                    Uri control = Uri.parse(line.substring("a=control:".length()).trim());
                    tracks.add(control.isAbsolute() ? control : client.r.buildUpon().appendEncodedPath(control.toString()).build());
                    break;
                }
            }
        }
        if (tracks.isEmpty()) {
            client.l.setError("No playable track.", null);
            return;
        }
        client.setupQueue.addAll(tracks);
        client.b();
    }

    /** A PAUSE response: a seek waiting for it (client.C) starts playing from there. */
    public void N() {
        h52 client = (h52) n;
        if (client.C != -9223372036854775807L) {
            client.play(client.C);
        }
    }
}
