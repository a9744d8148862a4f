// Stand-in for media3's PlaybackVideoGraphWrapper listener set, used under this renamed name.
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners with their executors. */
public class ListenerHub {
    public final Object listeners = new CopyOnWriteArraySet<ListenerEntry>();
}
