package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Ends a lobby search: closes its connection and hands on the rooms heard so far. */
public final class TrackGroupUtils {
    private TrackGroupUtils() {
    }

    public static void collect(MediaSourceHolder[] holder, LinkedHashMap found, TrackGroupCallback callback) {
        MediaSourceHolder lobby = holder[0];
        if (lobby != null) {
            lobby.closed = true;
            SocketConnection c = lobby.connection;
            lobby.connection = null;
            if (c != null) c.close(1000, null);
            holder[0] = null;
        }
        ArrayList rooms;
        synchronized (found) {
            rooms = new ArrayList(found.values());
        }
        callback.deliver(rooms);
    }
}
