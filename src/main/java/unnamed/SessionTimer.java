package unnamed;

import android.os.SystemClock;

import com.obnerex.player.PlayerActivity;

import org.json.JSONObject;

/**
 * A TogetherSession's loops. Kind 0 is the sync loop, every 250 ms while in a room: a local play,
 * pause or seek is sent to the room as a numbered "act" message and becomes the room's anchor; a
 * change of the anchor from the room is followed by the local player; the host sends its state as
 * "sync" every 5 s; on hold, a member reports "ready" once its player can play. Kind 1 is a pending
 * seek to the anchored position.
 */
public final class SessionTimer implements Runnable {
    public final TogetherSession session;
    public final byte kind;

    public SessionTimer(TogetherSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        TogetherSession s = session;
        SyncState state = s.state;
        long now = SystemClock.elapsedRealtime();
        if (kind == 1) {
            s.seekPending = false;
            if (state.anchored) TogetherHost.seekTo(Math.max(0L, state.positionAt(now)));
            return;
        }
        if (!s.syncScheduled || s.room == null) return;
        Player player = PlayerActivity.player;
        if (player != null && !s.host.activity.openingSession) {
            long duration = player.getDuration();
            state.duration = duration > 0L ? duration : 0L;
            boolean playing = player.getPlayWhenReady();
            long position = Math.max(0L, player.getPosition());
            if (s.active) {
                // On hold: a member reports ready once its player is ready (state 3) to play.
                if (!s.started2 && !s.ready && player.getPlaybackState() == 3) {
                    s.ready = true;
                    s.sendMessage(ByteUtil.messageWithName("ready", TogetherSession.sessionTag, s.displayName));
                } else if (s.started2 && s.waitingMembers.isEmpty()) {
                    s.sendPlay();
                }
            } else if (now >= state.deadline && now >= state.graceDeadline) {
                boolean moved = state.lastSample != Long.MIN_VALUE
                        && Math.abs(position - expectedPosition(state, now)) > 1500L;
                if (!state.anchored) {
                    state.setAnchor(position, playing, state.baseSpeed, now);
                } else if (state.lastSample != Long.MIN_VALUE && (playing != state.lastSamplePlaying || moved)) {
                    sendAction(s, position, playing, playing != state.lastSamplePlaying, now);
                } else {
                    follow(s, player, position, playing, now);
                }
                if (!state.ownerId.isEmpty() && state.ownerId.equals(state.selfId) && now - state.lastSyncSent >= 5000L) {
                    state.lastSyncSent = now;
                    s.sendMessage(stateMessage("sync", s, player.getPosition(), player.getPlayWhenReady(), state.baseSpeed));
                }
            }
            state.lastSample = Math.max(0L, player.getPosition());
            state.lastSamplePlaying = player.getPlayWhenReady();
            state.lastSampleTime = now;
        }
        s.handler.postDelayed(this, 250L);
    }

    /** Where the player should be now had it run on from the last sample. */
    static long expectedPosition(SyncState state, long now) {
        return state.lastSamplePlaying ? state.lastSample + (long) ((now - state.lastSampleTime) * state.speed)
                : state.lastSample;
    }

    /** A local play, pause or seek: it becomes the anchor and is sent to the room. */
    static void sendAction(TogetherSession s, long position, boolean playing, boolean toggled, long now) {
        SyncState state = s.state;
        state.setAnchor(position, playing, state.baseSpeed, now);
        state.lastSender = TogetherSession.sessionTag;
        state.lastActor = TogetherSession.sessionTag;
        state.lastLocalActionTime = now;
        state.maxSequence = state.maxSequence + 1L;
        state.lastActionSequence = state.maxSequence;
        JSONObject act = stateMessage("act", s, position, playing, state.baseSpeed);
        try {
            if (act != null) {
                act.put("sq", state.maxSequence).put("v", !toggled ? "seeked" : playing ? "resumed" : "paused");
            }
        } catch (Exception e) {
            act = null;
        }
        s.sendMessage(act);
    }

    /** Moves the local player to the room's anchor, nudging its speed when it is only a little off. */
    static void follow(TogetherSession s, Player player, long position, boolean playing, long now) {
        SyncState state = s.state;
        if (playing != state.playing) player.setPlaying(state.playing);
        long drift = state.positionAt(now) - position;
        state.drift = drift;
        float speed = state.baseSpeed;
        if (Math.abs(drift) > 1500L) {
            TogetherHost.seekTo(Math.max(0L, state.positionAt(now)));
        } else if (state.playing && Math.abs(drift) > 300L) {
            speed = state.baseSpeed * (drift > 0L ? 1.05f : 0.95f);
        }
        if (Math.abs(speed - state.speed) > 0.001f) {
            state.speed = speed;
            s.host.activity.setSpeed(speed);
        }
    }

    /** A room message with this member's name, position ("p", seconds), state and speed. */
    static JSONObject stateMessage(String type, TogetherSession s, long position, boolean playing, float speed) {
        JSONObject m = ByteUtil.messageWithName(type, TogetherSession.sessionTag, s.displayName);
        try {
            if (m != null) {
                m.put("p", Math.max(0L, position) / 1000.0).put("s", playing ? "playing" : "paused").put("sp", (double) speed);
            }
        } catch (Exception e) {
            return null;
        }
        return m;
    }
}
