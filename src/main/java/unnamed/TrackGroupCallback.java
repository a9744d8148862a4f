package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A callback with a kind. Kind 15 is a TogetherSession's, held by its announcer connection
 * (SocketHolder), with the session in session: it listens on the lobby and announces the room once
 * joined there and whenever a search asks ("q"). Kind 16 ends a lobby search: its rooms go to the
 * TogetherCallback held in session.
 */
public final class TrackGroupCallback implements RoomSocketListener {
    public final Object session;
    public final byte kind;

    public TrackGroupCallback(Object session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    /** Hands the rooms found to the search's callback. */
    public void deliver(ArrayList rooms) {
        if (kind == 16) ((TogetherCallback) session).showTogetherRooms(rooms);
    }

    @Override
    public void onMessage(JSONObject message, String from) {
        if (kind == 15 && "q".equals(message.optString("t"))) ((TogetherSession) session).reconnector.announcement.perform();
    }

    @Override
    public void onPeerJoined(int peerId) {
    }

    @Override
    public void onPeerLeft(int peerId) {
    }

    @Override
    public void onRemoteAction(String action, int peerId, String cipher) {
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (kind == 15 && playing) ((TogetherSession) session).reconnector.announcement.perform();
    }
}
