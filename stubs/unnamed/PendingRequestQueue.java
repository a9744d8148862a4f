// Stand-in for media3 session's MediaSessionStub, under this renamed name: the session's side of
// its controllers' connections. It holds the controllers still connecting, the session (weakly),
// the track groups last published by id, and the surface last handed to the player.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** A session's connection point for its controllers. */
public final class PendingRequestQueue {
    /** The track groups of the player's current tracks, by their id. */
    public static final class TrackInfo {
        public final HashMap groupsById = new HashMap();
    }

    public final WeakReference<CallbackHost> hostRef;
    /** Controllers whose connection is being prepared. */
    public final Set<ControllerKey> pendingControllers = Collections.synchronizedSet(new HashSet<>());
    public TrackInfo trackInfo = new TrackInfo();
    /** The wrapper of the surface last set by a controller, null when cleared. */
    public Object videoSurface;

    public PendingRequestQueue(CallbackHost host) {
        this.hostRef = new WeakReference<>(host);
    }
}
