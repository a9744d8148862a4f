// Stand-in for media3 RTSP's keep-alive monitor, renamed g52 in the code: once started (n), it
// sends OPTIONS for its client every interval on the main looper's handler l until stopped.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class g52 implements Runnable {
    public final Handler l = new Handler(Looper.getMainLooper());
    public boolean n;
    private final h52 client;
    private final long intervalMs;

    public g52(h52 client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        w8 sender = client.q;
        sender.A(sender.j(4, client.u, Collections.emptyMap(), client.r));
        l.postDelayed(this, intervalMs);
    }

    /** Stops sending. */
    public void close() {
        n = false;
        l.removeCallbacks(this);
    }
}
