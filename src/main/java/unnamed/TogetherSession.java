/*
 * Runs a watch-together room for the player: joinRoom opens a socket on the room channel, resets
 * the SyncState and schedules the periodic syncTask, and leaveRoom tears all of that down again.
 * Socket callbacks are re-posted as small task objects to a main-thread Handler, so the shared
 * fields they touch are changed on that thread. The owner, whose id equals sessionTag, broadcasts
 * session and metadata state to newcomers. Starting together goes through sendPlay, which waits
 * for every member and a stable position, then sends "go" and anchors local state in sendSeek. A
 * separate lobby socket announces or discovers rooms.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.obnerex.player.PlayerActivity;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Controlador de la fiesta. Une los transportes, el protocolo y el estado.
 */
public final class TogetherSession implements RoomSocketListener {

    /** Etiqueta de esta instancia: identifica mis propios reportes. */
    public static final String sessionTag;
    static {
        // Four random bytes become eight lowercase hex digits; the mask keeps negative bytes
        // correct, so byte 0xA3 (-93) gives (-93 >> 4) & 0xF = 10, "a", then 3, "3".
        byte[] b = new byte[4];
        new SecureRandom().nextBytes(b);
        final StringBuilder sb = new StringBuilder(8);
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0xF, 16));
            sb.append(Character.forDigit(x & 0xF, 16));
        }
        sessionTag = sb.toString();
    }
    /** Arma el "media" de un JSON de sesión. */
    public static JSONObject buildMediaJson(String uri, String title, String poster) {
        // A null or empty uri yields null, so callers get no media object at all; title and poster
        // are added only when non-empty, and a JSON failure also yields null.
        if (uri == null || uri.isEmpty()) return null;
        try {
            final JSONObject o = new JSONObject().put("uri", uri);
            if (title != null && !title.isEmpty()) o.put("title", title);
            if (poster != null && !poster.isEmpty()) o.put("poster", poster);
            return o;
        } catch (Exception e) {
            return null;
        }
    }
    public final TogetherHost host;
    /**
     * The listener callbacks below post their work here so it runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MediaSourceHolder socket;
    public SyncState state = new SyncState();

    public final HashMap pendingMessages = new HashMap<>();
    public final HashMap pendingMap = new HashMap<>();
    /**
     * Removed in leaveRoom together with retryTask; retryTask is also removed in sendSeek.
     */
    public final SessionRunnable timeoutTask = new SessionRunnable(this, (byte) 0);
    public final HashMap memberStates = new HashMap<>();

    public CodeValidator room;
    public boolean active;
    public boolean started;                 // ya se abrió el media de la sesión

    public final HashSet waitingMembers = new HashSet();
    public final SessionRunnable retryTask = new SessionRunnable(this, (byte) 1);
    public boolean pendingSync;
    public boolean started2;
    public String sessionKey = "";
    public String displayName = android.os.Build.MODEL;
    /**
     * Holds the lobby socket opened by openAnnouncer so leaveRoom can close it.
     */
    public final SocketHolder reconnector = new SocketHolder(new TrackGroupCallback(this, (byte) 15));
    public String lastUri, owner;
    public JSONObject lastState;
    public long lastTime;                   // posición del "go" (ms)

    public boolean playing;
    public long lastPosition;

    public boolean syncScheduled;
    public boolean seekPending;
    /**
     * syncTask is posted 250 ms after joinRoom or resumeSync, with syncScheduled marking that it
     * is pending; seekTask is cancelled when new media arrives and in leaveRoom.
     */
    public final SessionTimer syncTask = new SessionTimer(this, (byte) 0);
    public final SessionTimer seekTask = new SessionTimer(this, (byte) 1);
    public boolean ready;
    public boolean confirmed;
    public long lastPositionTime;
    public long lastPositionMs;

    public String roomName = "";
    public int stateVersion = 1;
    public TogetherSession(TogetherHost h) {
        host = h;
    }
    /**
     * Lobby anónimo para buscar fiestas abiertas.
     *
     * @param callback se invoca al terminar la búsqueda.
     */
    public static void discoverRooms(final TogetherCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        final TrackGroupCallback fire = new TrackGroupCallback(callback, (byte) 16);
        final LinkedHashMap found = new LinkedHashMap<>();
        // The one-slot array lets the listener be built before the socket exists and still reach
        // it after holder[0] is assigned.
        final MediaSourceHolder[] holder = new MediaSourceHolder[1];
        holder[0] = new MediaSourceHolder("lparty-lobby-v1", null,
                new StateHolder2(found, holder, (byte) 16));
        holder[0].connect();
        // After 1500 ms the runnable receives the socket, the rooms collected so far and the
        // callback wrapper.
        h.postDelayed(new ActionRunnable2(holder, found, fire, (byte) 14), 1500L);
    }
    /** Opens the announcer: this room is announced on the lobby, where "Find rooms" lists it. */
    public final void openAnnouncer() {
        MediaSourceHolder lobby = new MediaSourceHolder("lparty-lobby-v1", null, reconnector.callback);
        // Stored so that leaveRoom finds and closes this lobby connection.
        reconnector.socket = lobby;
        lobby.connect();
    }
    /** Envía el estado actual (del host) a los nuevos. */

    public final void sendSessionState() {
        // Only the owner, whose id equals this instance's sessionTag, answers newcomers.
        if (!TogetherSession.sessionTag.equals(owner)) return;
        JSONObject jsonState = lastState, jsonSession = null;
        if (jsonState != null) {
            JSONObject current = host.activity.currentMediaJson();
            // The live media JSON replaces lastState only when both carry the same uri; if the
            // current media lacks a uri, the null default never equals the "" default, so
            // lastState is kept.
            if (current != null && lastState.optString("uri", "").equals(
                    current.optString("uri", null))) {
                lastState = current;
            }
            jsonState = lastState;
        }
        JSONObject jsonToken = ByteUtil.message("jsess", TogetherSession.sessionTag),
                jsonMedia = jsonState;
        // If either part is missing, jsonSession stays null and sendMessage drops it.
        if (jsonToken != null && jsonMedia != null)
            try {
                jsonSession = jsonToken.put("ses", jsonMedia);
            } catch (Exception e) {
            }
        sendMessage(jsonSession);

        final JSONObject jsonMeta = host.activity.currentMetaJson();
        if (jsonMeta != null) {
            String r = roomName != null ? roomName : "";
            String uri = jsonMeta.optString("url", null);
            String ti = jsonMeta.optString("title", "");
            String po = jsonMeta.optString("poster", ""), type = "movie";
            int tm = jsonMeta.optInt("tmdb");
            String s = jsonMeta.optString("source", "");
            String dataB = jsonMeta.optString("type", type);
            String u = state.playing ? "playing" : "paused";
            // The live player position is used only once the player is prepared; before that the
            // synced state's position is reported.
            final long time = PlayerActivity.player != null && PlayerActivity.playerPrepared
                    ? TogetherHost.getPosition()
                    : state.position;
            final JSONObject jsonBoth = ByteUtil.message("state", TogetherSession.sessionTag);
            JSONObject jsonMessage = null;
            // The metadata message is built only for a non-empty url, and "p" is in seconds, so
            // 83500 ms is sent as 83.5.
            if (jsonBoth != null && uri != null && !uri.isEmpty())
                try {
                    jsonMessage = jsonBoth.put("rn", r).put("own", this.owner).put("url", uri).put(
                                    "ti", ti != null ? ti : "").put("po", po != null ? po : "")
                            .put("tm", tm)
                            .put("src", s != null ? s : "").put("ty", dataB != null ? dataB : type)
                            .put("s", u).put("p", (double) time / 1000.0);
                } catch (Exception e) {
                }
            sendMessage(jsonMessage);
        }
    }

    // --- negociación de media ---

    public final void openMedia(JSONObject media) {
        if (media == null) return;
        lastState = media;
        // New media makes any pending seek obsolete, so its timer is cancelled.
        if (seekPending) {
            seekPending = false;
            handler.removeCallbacks(seekTask);
        }
        // Only the first media after joinRoom, which resets started, is opened; later calls just
        // store lastState and refresh.
        if (!started) {
            started = true;
            state.setDeadline(SystemClock.elapsedRealtime() + 3000L);
            PlayerActivity a = host.activity;
            final String uri = media.optString("uri", null);
            if (uri != null) {
                final Uri parsed = Uri.parse(uri);
                if (LayoutUtils.isPlayable(parsed)) {
                    a.resumePending = false;
                    final Intent i = new Intent("android.intent.action.VIEW");
                    i.setDataAndType(parsed, media.optString("type", null));
                    final JSONObject docs = media.optJSONObject("extras");
                    if (docs != null) i.putExtras(BitmapLoader.toBundle(docs, 0));
                    final String title = media.optString("title", null),
                            poster = media.optString("poster", null);
                    // Extras, when present, are the only source of title and thumbnail; the plain
                    // fields are used only without them.
                    if (docs == null && title != null && !title.isEmpty())
                        i.putExtra("title", title);
                    if (docs == null && poster != null && !poster.isEmpty())
                        i.putExtra("thumbnail", poster);
                    // openingSession stays true across the stop, intent handling and start, and
                    // the finally clears it even if one of them throws.
                    a.openingSession = true;
                    try {
                        a.stopPlayback(false);
                        a.setIntent(i);
                        a.handleIntent(i);
                        final TogetherSession session = a.togetherSession;
                        long resumeAt = -1L;
                        if (session != null) {
                            final SyncState st = session.state;
                            final long localNow = SystemClock.elapsedRealtime();
                            // With an anchor, the expected position now is computed from it and
                            // clamped at 0; without one, resumeAt stays -1 and the position set by
                            // handleIntent is kept.
                            if (st.anchored) resumeAt = Math.max(0L, st.positionAt(localNow));
                        }
                        if (resumeAt >= 0) a.mediaState.setPosition(resumeAt);
                        a.startPlayback();
                    } finally {
                        a.openingSession = false;
                    }
                }
            }
        }
        host.refresh();
    }

    public final void setOwner(String host2) {
        owner = host2;
        // A null owner is stored in the sync state as an empty id.
        state.ownerId = host2 == null ? "" : host2;
    }
    /**
     * true cuando la posición reportada ya es estable: al menos 6 s, o al
     * menos 2 s y sin avanzar más de 250 ms durante 3 s.
     */
    public final boolean hasStablePosition() {
        // With no player the position is 0, so the result is false until one exists.
        long pos = PlayerActivity.player != null
                ? Math.max(0L, PlayerActivity.player.getPosition())
                : 0L;
        final long now = SystemClock.elapsedRealtime();
        // Progress of more than 250 ms, or any move backward, restarts the stall clock. At pos
        // 2500 ms with no such change for 3.1 s, the position counts as stable.
        if (pos > lastPositionMs + 250 || pos < lastPositionMs) {
            // This method updates the stall clock itself, so it has to be polled repeatedly for
            // the three-second window to pass.
            lastPositionMs = pos;
            lastPositionTime = now;
        }
        return pos >= 6000 || (pos >= 2000 && now - lastPositionTime > 3000);
    }
    /** El host dispara el inicio cuando nadie falta y la posición es estable. */
    public final void sendPlay() {
        // Both flags must be set; sendSeek clears them, so after one "go" further calls do nothing
        // until they are set again.
        if (!active || !started2) return;
        // A missing member or unstable position simply returns, so the caller has to try again
        // later.
        if (!waitingMembers.isEmpty() || !hasStablePosition()) return;
        final long basePosition = lastTime;
        final boolean basePlaying = playing;
        // The "go" carries the position in seconds and the play state; for lastTime 12000 it sends
        // p 12.0.
        JSONObject jsonGo = ByteUtil.message("go", TogetherSession.sessionTag), jsonStart = null, jsonPos;
        if (jsonGo != null) {
            try {
                jsonPos = jsonGo.put("p", basePosition / 1000.0);
            } catch (Exception e) {
                jsonPos = null;
            }
        } else {
            jsonPos = null;
        }
        if (jsonPos != null) {
            try {
                jsonStart = jsonPos.put("s", basePlaying ? "playing" : "paused");
            } catch (Exception e) {
            }
        }
        sendMessage(jsonStart);
        // The host applies the same position and state locally that it just sent.
        sendSeek(lastTime, playing);
    }

    public final String getRoomId() {
        return room != null ? room.roomId : null;
    }
    /**
     * Enlace de invitación de la sala: id[:clave] en Base64 como parámetro "room".
     */
    public final String getInviteLink() {
        if (room == null) return null;
        // The secret is appended after a colon only when it is non-empty.
        String payload = room.secret.isEmpty() ? room.roomId : (room.roomId + ":" + room.secret);
        final StringBuilder link = new StringBuilder(CodeValidator.inviteUrl).append("?room=");
        byte[] bytes;
        try {
            bytes = payload.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = payload.getBytes();
        }
        // Uri.encode escapes the Base64 symbols, so "ab" encodes to "YWI=" and appears as
        // room=YWI%3D.
        return link.append(Uri.encode(Base64.encodeToString(bytes, Base64.NO_WRAP))).toString();
    }
    /** true si hay una sala activa. */

    public final boolean isInRoom() { return room != null; }
    /** Me uno a una sala y abro su conexión. */

    public final void joinRoom(String roomId, String cipherSpec, String roomKey) {
        // Leaving first closes any earlier sockets and clears members and timers, so a rejoin
        // starts clean.
        leaveRoom();
        room = new CodeValidator(roomId, cipherSpec);
        sessionKey = roomKey;
        roomName = "";
        lastState = null;
        setOwner(null);
        seekPending = false;
        started = false;
        stateVersion = 1;
        lastUri = null;
        ready = false;
        confirmed = false;
        lastPosition = 0;
        // This object is passed as the socket listener, so its callbacks feed the handler posts
        // below.
        socket = new MediaSourceHolder(room.channel, sessionKey, this);
        state = new SyncState();
        state.selfId = TogetherSession.sessionTag;
        state.key = sessionKey;
        socket.connect();
        syncScheduled = true;
        handler.postDelayed(syncTask, 250);
    }
    /** Salgo de la sala y cierro sus conexiones. */

    public final void leaveRoom() {
        final TogetherHost h = host;
        // A speed adjusted by the sync loop is put back to the base speed, with a 0.001 tolerance
        // for float error.
        if (syncScheduled
                && Math.abs(state.speed - state.baseSpeed) > 0.001f) {
            h.activity.setSpeed(state.baseSpeed);
        }
        syncScheduled = false;
        handler.removeCallbacks(syncTask);
        handler.removeCallbacks(seekTask);
        SocketHolder rc;
        MediaSourceHolder ts;
        rc = reconnector;
        ts = (MediaSourceHolder) rc.socket;
        if (ts != null) {
            // closed is set before closing with code 1000, normal closure, and the connection
            // reference is cleared first.
            ts.closed = true;
            SocketConnection ws0 = ts.connection;
            ts.connection = null;
            if (ws0 != null) ws0.close(1000, null);
            rc.socket = null;
        }

        // El bye avisa a la sala antes de cerrar la conexión.
        ts = socket;
        if (ts != null) {
            // The bye goes out on the room socket before it is closed, while it can still be
            // delivered.
            ts.send(ByteUtil.keyedMessage("bye", TogetherSession.sessionTag, sessionKey));
            ts.closed = true;
            SocketConnection ws1 = ts.connection;
            ts.connection = null;
            if (ws1 != null) ws1.close(1000, null);
            socket = null;
        }
        // started and stateVersion are not reset here; joinRoom resets them when the next room is
        // entered.
        room = null;
        lastState = null;
        setOwner(null);
        seekPending = false;
        ready = false;
        lastUri = null;
        pendingMessages.clear();
        pendingMap.clear();
        memberStates.clear();
        active = false;
        started2 = false;
        playing = false;
        waitingMembers.clear();
        pendingSync = false;
        handler.removeCallbacks(retryTask);
        handler.removeCallbacks(timeoutTask);
        h.refresh();
    }
    /** Arranca la reproducción sincronizada en esa posición. */

    public final void sendSeek(long time, boolean playWhenReady) {
        if (!active) return;
        final boolean wasStarted = started2;
        started2 = false;
        active = started2;
        waitingMembers.clear();
        pendingSync = false;
        handler.removeCallbacks(retryTask);
        final TogetherHost h = host;
        // Solo salta si la diferencia supera medio segundo.
        if (Math.abs(TogetherHost.getPosition() - time) > 500)
            TogetherHost.seekTo(time);
        if (PlayerActivity.player != null)
            PlayerActivity.player.setPlaying(playWhenReady);

        // The anchor is reset to the go position whether or not the session was armed.
        {
            // anchorTime and the anchor share one elapsedRealtime reading, so the expected
            // position is measured from the moment of the seek.
            long now = (state.anchorTime = SystemClock.elapsedRealtime());
            state.setAnchor(time, playWhenReady, state.baseSpeed, now);
        }
        state.held = false;
        // Sync checks get a three-second deadline after the jump.
        state.setDeadline(SystemClock.elapsedRealtime() + 3000);

        // Aviso breve del arranque sincronizado.
        PlayerActivity a = this.host.activity;
        final PlayerView2 surfaceView = a.playerView;
        // The notice is skipped when there is no view, playback is stopped or the app is in the
        // background.
        if (surfaceView != null && !a.stopped && !PlayerActivity.inBackground) {
            DialogUtils.showDelayedMessage(surfaceView, a.getString(com.justplus.player.R.string.together_go),
                    com.justplus.player.R.drawable.ic_together_24dp, 1400L);
        }
        h.refresh();
    }
    /**
     * Reanuda el ciclo de sincronía si hay sala y estaba detenido.
     */

    public final void resumeSync() {
        // Returns early when a sync loop is already scheduled, which keeps syncTask from being
        // posted twice.
        if (room == null || syncScheduled) return;
        state.held = false;
        state.setDeadline(SystemClock.elapsedRealtime() + 3000L);
        syncScheduled = true;
        handler.postDelayed(syncTask, 250);
    }

    @Override
    public final void onMessage(JSONObject message, String from) {
        handler.post(new DispatchTask(this, message, from, (byte) 13));
    }
    public final void sendMessage(JSONObject message) {
        // Null messages from failed builders are dropped here; with no open socket the message is
        // dropped as well, not queued.
        if (message == null) return;
        MediaSourceHolder ws = this.socket;
        if (ws != null) ws.send(message);
    }

    @Override
    public final void onPeerJoined(int peerId) {
        handler.post(new PeerRunnable(this, peerId, (byte) 1));
    }

    @Override
    public final void onPeerLeft(int peerId) {
        handler.post(new PeerRunnable(this, peerId, (byte) 0));
    }
    /**
     * Reinicia el ancla de sincronía. Sin base limpia se da un plazo de 10 s.
     */
    public final void resetState(final boolean cleanBase) {
        final long now = SystemClock.elapsedRealtime();
        state.anchored = false;
        // Long.MIN_VALUE marks that no sample has been taken yet.
        state.lastSample = Long.MIN_VALUE;
        state.cleanBase = cleanBase;
        state.drift = 0;
        state.lastSender = "";
        // Without a clean base, the grace deadline is ten seconds away: at now 50000 ms it becomes
        // 60000; with a clean base it is 0.
        state.graceDeadline = cleanBase ? 0
                : (now + 10_000L);
        state.graceStart = 0;
        state.held = false;
        state.setDeadline(now + 3000L);
    }

    @Override
    public final void onRemoteAction(String action, int peerId, String cipher) {
        // Remote actions are handed to the main thread, like the other socket callbacks.
        handler.post(new SegmentTask(this, peerId, action, cipher, (byte) 3));
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
        handler.post(new FlagTask((byte) 5, this, playing));
    }
}
