// Stand-in for media3's MediaSourceEventListener.EventDispatcher (sends an event to its listeners
// on their handlers), used under this renamed name.
package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/** Runs each event once per listener handler. */
public class Executor {
    public final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<>();

    public void dispatch(Runnable event) {
        for (Handler handler : handlers) {
            handler.post(event);
        }
    }
}
