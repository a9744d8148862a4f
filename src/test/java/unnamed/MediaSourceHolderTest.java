/*
 * Checks room connections made by MediaSourceHolder, first through a TogetherRelay and then
 * against a local port where nothing listens. Each test sets the static relay address before
 * joining. The join helper connects a holder whose listener turns every callback into a string on
 * a blocking queue. The tests then poll those queues with timeouts to see which events each player
 * gets, and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import togetherrelay.TogetherRelay;

/** A room's connection through the relay replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MediaSourceHolderTest {
    private TogetherRelay relay;

    @After
    public void tearDown() throws Exception {
        // The relay address is static, so it is reset after every test and one test's relay never
        // reaches the next.
        MediaSourceHolder.setRelay("");
        if (relay != null) relay.close();
    }

    /** A connection to room code's channel that queues what it hears as "t:payload" lines. */
    private static MediaSourceHolder join(String code, LinkedBlockingQueue<String> heard) {
        MediaSourceHolder h = new MediaSourceHolder(new CodeValidator(code, "").channel, "k", new RoomSocketListener() {
            public void onMessage(JSONObject message, String from) {
                // A message is queued as its t field, a colon and its u field, so
                // ByteUtil.message("act", "second") shows up as "act:second".
                heard.add(message.optString("t") + ":" + message.optString("u"));
            }

            public void onPeerJoined(int peerId) {
                heard.add("joined");
            }

            public void onPeerLeft(int peerId) {
            }

            public void onRemoteAction(String action, int peerId, String cipher) {
                // Apart from "joined", this is the only callback that queues a string with no
                // colon, so the "error" entry in the refused-connection test arrives here.
                heard.add(action);
            }

            public void onPlayingChanged(boolean playing) {
                heard.add("open:" + playing);
            }
        });
        h.connect();
        return h;
    }

    @Test
    public void twoPlayersInOneRoomHearEachOtherOnly() throws Exception {
        relay = new TogetherRelay(0);
        MediaSourceHolder.setRelay(relay.address());
        LinkedBlockingQueue<String> a = new LinkedBlockingQueue<>(), b = new LinkedBlockingQueue<>(), c = new LinkedBlockingQueue<>();
        MediaSourceHolder first = join("ABC234", a);
        assertEquals("open:true", a.poll(5, TimeUnit.SECONDS));
        // This code differs from the first only in letter case, yet the second player lands in the
        // same room, as the joined entry on a shows.
        MediaSourceHolder second = join("abc234", b);
        assertEquals("open:true", b.poll(5, TimeUnit.SECONDS));
        assertEquals("joined", a.poll(5, TimeUnit.SECONDS));
        join("XYZ999", c);
        assertEquals("open:true", c.poll(5, TimeUnit.SECONDS));

        second.send(ByteUtil.message("act", "second"));
        assertEquals("act:second", a.poll(5, TimeUnit.SECONDS));
        first.send(ByteUtil.message("go", "first"));
        // The second player's queue first gets a joined entry, and only then the message the first
        // player sent.
        assertEquals("joined", b.poll(5, TimeUnit.SECONDS));
        assertEquals("go:first", b.poll(5, TimeUnit.SECONDS));
        // The player in room XYZ999 hears nothing from the other room within 300 ms.
        assertNull(c.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void refusedConnectionReportsAnErrorAndRetries() throws Exception {
        int port;
        // Binding port 0 takes a free port from the system, and closing the socket at once leaves
        // nothing listening there, so connecting is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        MediaSourceHolder.setRelay("127.0.0.1:" + port);
        LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();
        MediaSourceHolder h = join("ABC234", heard);
        assertEquals("open:false", heard.poll(5, TimeUnit.SECONDS));
        assertEquals("error", heard.poll(5, TimeUnit.SECONDS));
        assertNull(h.connection);
        // After 3 s it connects again, and fails again.
        Thread.sleep(100);
        // Moving the main looper's clock on by 3 s lets the delayed reconnect run, and it reports
        // open:false again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("open:false", heard.poll(5, TimeUnit.SECONDS));
        h.closed = true;
    }
}
