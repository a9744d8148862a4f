package unnamed;

import org.json.JSONObject;

/**
 * Receives what a room's connection (MediaSourceHolder) reports. Called on the connection's
 * thread.
 */
public interface RoomSocketListener {
    /** A room message from the peer with relay id from. */
    void onMessage(JSONObject message, String from);

    void onPeerJoined(int peerId);

    void onPeerLeft(int peerId);

    /** A connection event: "error" with the cause's text as cipher when the connection failed or broke. */
    void onRemoteAction(String action, int peerId, String cipher);

    /** true once the connection is open and joined, false when it is lost. */
    void onPlayingChanged(boolean playing);
}
