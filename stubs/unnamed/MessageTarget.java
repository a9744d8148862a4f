// Stand-in for media3's PlayerMessage.Target (androidx.media3.exoplayer.PlayerMessage.Target),
// which the code implements: the receiver of messages a player sends to a renderer or output
// (7 frame listener, 8 camera motion listener, 10000 spherical view).
package unnamed;

/** Receives player messages. */
public interface MessageTarget {
    void handleMessage(int messageType, Object message);
}
