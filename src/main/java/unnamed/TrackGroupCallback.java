package unnamed;

import java.util.ArrayList;

/**
 * A callback with a kind. Kind 15 is a TogetherSession's, held by its announcer connection
 * (SocketHolder), with the session in session. Kind 16 ends a lobby search: its rooms go to the
 * TogetherCallback held in session.
 */
public final class TrackGroupCallback {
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
}
