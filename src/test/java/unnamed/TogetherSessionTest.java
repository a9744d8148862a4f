package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.justplus.player.R;
import com.obnerex.player.BrowserActivity;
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
import org.robolectric.shadows.ShadowDialog;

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

    /** Lets real time pass for the relay's sockets while running what is due on the main looper. */
    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the relay replacement and points the setting at it. */
    private void startRelay() throws Exception {
        relay = new TogetherRelay(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("togetherRelay", relay.address()).commit();
    }

    /** Starts the relay replacement, points the setting at it and opens a film in the player. */
    private PlayerActivity openOverRelay() throws Exception {
        startRelay();
        Uri film = Uri.fromFile(TestMedia.wav(folder.getRoot(), "film.wav", 60));
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, film)).setup();
        return controller.get();
    }

    /** Starts the relay replacement, points the setting at it, opens a film and joins room ABC234. */
    private PlayerActivity joinOverRelay() throws Exception {
        PlayerActivity a = openOverRelay();
        a.joinTogether("ABC234", "");
        return a;
    }

    /** Another client on a relay channel speaking the room protocol: keeps what it hears, answers a search ("q") with answer. */
    private static final class Member implements RoomSocketListener {
        final LinkedBlockingQueue<JSONObject> heard = new LinkedBlockingQueue<>();
        final MediaSourceHolder connection;
        final JSONObject answer;
        volatile int joined;

        Member(String channel, JSONObject answer) {
            this.answer = answer;
            connection = new MediaSourceHolder(channel, "", this);
            connection.connect();
        }

        public void onMessage(JSONObject message, String from) {
            if (answer != null && "q".equals(message.optString("t"))) connection.send(answer);
            heard.add(message);
        }

        public void onPeerJoined(int peerId) {
            joined++;
        }

        public void onPeerLeft(int peerId) {
        }

        public void onRemoteAction(String action, int peerId, String cipher) {
        }

        public void onPlayingChanged(boolean playing) {
        }

        void close() {
            connection.closed = true;
            connection.connection.close(1000, null);
        }
    }

    /** Clicks the view showing text (or its nearest clickable parent) in dialog. */
    private static void click(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text fields of dialog, in order. */
    private static java.util.List<EditText> fields(View view, java.util.List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Opens the player's watch-together sheet from its more menu and clicks the row showing row. */
    private static void togetherRow(PlayerActivity a, int row) {
        a.findViewById(R.id.player_more).performClick();
        click(DialogUtils.currentDialog, a.getString(R.string.together_title));
        click(DialogUtils.currentDialog, a.getString(row));
    }

    @Test
    public void followsTheOthersPauseAndSeekAndSendsItsOwnPlay() throws Exception {
        PlayerActivity a = joinOverRelay();
        TogetherSession session = a.togetherSession;

        // The other member: the same room's connection, keeping what it hears.
        Member member = new Member(new CodeValidator("ABC234", "").channel, null);
        MediaSourceHolder other = member.connection;
        LinkedBlockingQueue<JSONObject> heard = member.heard;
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
        member.close();
    }

    @Test
    public void catchingUpWithTheOtherNudgesTheSpeedWithoutTheRefusalNotice() throws Exception {
        PlayerActivity a = joinOverRelay();
        TogetherSession session = a.togetherSession;
        Member member = new Member(new CodeValidator("ABC234", "").channel, null);
        idleUntil(() -> session.confirmed && member.connection.selfId > 0 && PlayerActivity.player.getPosition() > 2000L);

        // The other is 0.8 s ahead: this player runs 5 % faster to catch up, and nothing is said about it.
        member.connection.send(ByteUtil.messageWithName("sync", "other", "Other")
                .put("p", (PlayerActivity.player.getPosition() + 800L) / 1000.0).put("s", "playing"));
        idleUntil(() -> PlayerActivity.player.p().speed > 1.0F);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.05F, PlayerActivity.player.p().speed, 0.001F);
        assertFalse(a.getString(R.string.speed_refused_passthrough).contentEquals(((TextView) a.findViewById(R.id.player_message)).getText()));
        member.close();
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

    @Test
    public void findRoomsInThePlayerAsksTheConfiguredRelayAndJoinsTheRoomPicked() throws Exception {
        PlayerActivity a = openOverRelay();
        // An owner on the configured relay's lobby announces its room; nothing in the player has read the setting yet.
        MediaSourceHolder.setRelay(relay.address());
        Member owner = new Member("lparty-lobby-v1", new JSONObject().put("t", "ad").put("r",
                new JSONObject().put("id", "XYZ789").put("name", "Movie night").put("owner", "o").put("members", 1).put("pwd", 0)));
        idleUntil(() -> owner.connection.selfId > 0);
        MediaSourceHolder.setRelay("");

        togetherRow(a, R.string.together_find);
        settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        click(DialogUtils.currentDialog, "Movie night");
        assertEquals("XYZ789", a.togetherSession.getRoomId());
        idleUntil(() -> a.togetherSession.confirmed);
        owner.close();
    }

    @Test
    public void publicRoomIsFoundFromTheBrowserWhichOpensThePlayerInIt() throws Exception {
        PlayerActivity a = openOverRelay();
        // Create room: public, with a password.
        togetherRow(a, R.string.together_create);
        Dialog form = ShadowDialog.getLatestDialog();
        find(form.getWindow().getDecorView(), a.getString(R.string.together_public)).performClick();
        fields(form.getWindow().getDecorView(), new java.util.ArrayList<>()).get(1).setText("pw");
        click(form, a.getString(android.R.string.ok));
        String code = a.togetherSession.getRoomId();
        idleUntil(() -> a.togetherSession.reconnector.socket != null && ((MediaSourceHolder) a.togetherSession.reconnector.socket).selfId > 0);

        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.fromFile(folder.getRoot()))).setup().get();
        shadowOf(b).clickMenuItem(R.id.menu_together);
        click(DialogUtils.currentDialog, b.getString(R.string.together_find));
        settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The room shows by the film's title, locked: its password is asked.
        click(DialogUtils.currentDialog, "film.wav");
        Dialog ask = ShadowDialog.getLatestDialog();
        fields(ask.getWindow().getDecorView(), new java.util.ArrayList<>()).get(0).setText("pw");
        click(ask, b.getString(android.R.string.ok));
        Intent started = shadowOf(b).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra("together_room"));
        assertEquals("pw", started.getStringExtra("together_password"));
    }

    @Test
    public void enterCodeInTheBrowserOpensThePlayerInThatRoom() throws Exception {
        startRelay();
        Member member = new Member(new CodeValidator("ABC234", "pw").channel, null);
        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.fromFile(folder.getRoot()))).setup().get();
        shadowOf(b).clickMenuItem(R.id.menu_together);
        click(DialogUtils.currentDialog, b.getString(R.string.together_enter_code));
        Dialog ask = ShadowDialog.getLatestDialog();
        java.util.List<EditText> codeAndPassword = fields(ask.getWindow().getDecorView(), new java.util.ArrayList<>());
        codeAndPassword.get(0).setText("abc234");
        codeAndPassword.get(1).setText("pw");
        click(ask, b.getString(android.R.string.ok));

        controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(b).getNextStartedActivity()).setup();
        idleUntil(() -> controller.get().togetherSession.confirmed && member.joined == 1);
        member.close();
    }

    @Test
    public void sharedInviteLinkOpensThePlayerInItsRoom() throws Exception {
        PlayerActivity a = openOverRelay();
        a.joinTogether("ABC234", "pw:1");
        togetherRow(a, R.string.together_share);
        String link = a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        controller.pause().stop().destroy();

        // The link opens the player, which joins the room with its password; the member there sees it come.
        Member member = new Member(new CodeValidator("ABC234", "pw:1").channel, null);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = a.getPackageManager().resolveActivity(open, 0);
        assertEquals(PlayerActivity.class.getName(), handler.activityInfo.name);
        controller = Robolectric.buildActivity(PlayerActivity.class, open).setup();
        idleUntil(() -> controller.get().togetherSession.confirmed && member.joined == 1);
        assertEquals("ABC234", controller.get().togetherSession.getRoomId());
        member.close();

        // A link cut short joins no room, and the player opening it stays up.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(CodeValidator.inviteUrl + "?room=QUJDM"))).setup();
        assertNull(controller.get().togetherSession);
    }
}
