package unnamed;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * A small state holder with a kind. Kind 16 listens on the watch-together lobby: on joining it asks
 * the room owners there to announce ("q"), and keeps each announced room ("ad") by its id.
 */
public final class StateHolder2 implements RoomSocketListener {
    public final byte kind;
    public boolean flag;
    public final LinkedHashMap found;
    public final MediaSourceHolder[] holder;

    public StateHolder2(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.found = null;
        this.holder = null;
    }

    public StateHolder2(LinkedHashMap found, MediaSourceHolder[] holder, byte kind) {
        this.kind = kind;
        this.found = found;
        this.holder = holder;
    }

    @Override
    public void onMessage(JSONObject message, String from) {
        if (found == null || !"ad".equals(message.optString("t"))) return;
        JSONObject room = message.optJSONObject("r");
        if (room == null || room.optString("id", "").isEmpty()) return;
        synchronized (found) {
            found.put(room.optString("id"), room);
        }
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
        MediaSourceHolder lobby = holder != null ? holder[0] : null;
        if (playing && lobby != null) lobby.send(ByteUtil.message("q", ""));
    }
}
