package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.justplus.player.R;
import com.obnerex.player.PlayerActivity;
import com.obnerex.player.TestMedia;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import togetherrelay.TogetherRelay;

/** A player screen in a watch-together room on the relay replacement, with another member on the same room. */
@RunWith(RobolectricTestRunner.class)
public class TogetherSessionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PlayerActivity> controller;
    private TogetherRelay relay;

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        MediaSourceHolder.setRelay("");
        if (relay != null) relay.close();
    }

    private static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Starts the relay replacement, points the setting at it, opens a film and joins room ABC234. */
    private PlayerActivity joinOverRelay() throws Exception {
        relay = new TogetherRelay(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("togetherRelay", relay.address()).commit();
        Uri film = Uri.fromFile(TestMedia.wav(folder.getRoot(), "film.wav", 60));
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, film)).setup();
        PlayerActivity a = controller.get();
        a.joinTogether("ABC234", "");
        return a;
    }

    @Test
    public void followsTheOthersPauseAndSeekAndSendsItsOwnPlay() throws Exception {
        PlayerActivity a = joinOverRelay();
        TogetherSession session = a.togetherSession;

        // The other member: the same room's connection, keeping what it hears.
        LinkedBlockingQueue<JSONObject> heard = new LinkedBlockingQueue<>();
        MediaSourceHolder other = new MediaSourceHolder(new CodeValidator("ABC234", "").channel, "", new RoomSocketListener() {
            public void onMessage(JSONObject message, String from) {
                heard.add(message);
            }

            public void onPeerJoined(int peerId) {
            }

            public void onPeerLeft(int peerId) {
            }

            public void onRemoteAction(String action, int peerId, String cipher) {
            }

            public void onPlayingChanged(boolean playing) {
            }
        });
        other.connect();
        idleUntil(() -> session.confirmed && other.selfId > 0 && PlayerActivity.player.getPosition() > 2000L);

        // The other pauses at 20 s: this player pauses there too.
        other.send(ByteUtil.messageWithName("act", "other", "Other").put("p", 20.0).put("s", "paused")
                .put("sq", 0).put("v", "paused"));
        idleUntil(() -> !PlayerActivity.player.getPlayWhenReady() && PlayerActivity.player.getPosition() == 20000L);

        // Playing here goes to the other as "resumed" at 20 s.
        a.findViewById(R.id.player_play_pause).performClick();
        JSONObject[] act = new JSONObject[1];
        idleUntil(() -> {
            for (JSONObject m; (m = heard.poll()) != null; ) {
                if ("act".equals(m.optString("t"))) act[0] = m;
            }
            return act[0] != null;
        });
        assertEquals("resumed", act[0].optString("v"));
        assertEquals(20.0, act[0].optDouble("p"), 0.5);
        other.closed = true;
        other.connection.close(1000, null);
    }

    @Test
    public void brokenConnectionShowsTheConnectionError() throws Exception {
        PlayerActivity a = joinOverRelay();
        TogetherSession session = a.togetherSession;
        idleUntil(() -> session.confirmed);

        relay.close();
        idleUntil(() -> session.host.lastError != null);
        assertFalse(session.confirmed);
        assertEquals(a.getString(R.string.together_connection_failed, session.host.lastError),
                ((TextView) a.findViewById(R.id.player_message)).getText().toString());
    }
}
