// Stand-in for the media3 session task that runs a dispatched media key on the session's handler,
// used under this renamed name.
package unnamed;

/** A media key task posted to an event handler. */
public class KeyDispatchTask implements Runnable {
    public final EventHandler handler;
    public final byte kind;
    public Runnable action;

    public KeyDispatchTask(EventHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (action != null && !handler.isShutdown()) {
            action.run();
        }
    }
}
