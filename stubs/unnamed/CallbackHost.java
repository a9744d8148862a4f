// Stand-in for the host object the code's callbacks reach under this renamed name; in the event bus
// role it is mbassador's bus configuration (named properties). Other roles add their own members.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A host of callbacks; holds named configuration properties. */
public class CallbackHost {
    private final Map<String, Object> properties = new HashMap<>();

    public Object getProperty(String name) {
        synchronized (properties) {
            return properties.get(name);
        }
    }

    public CallbackHost setProperty(String name, Object value) {
        synchronized (properties) {
            properties.put(name, value);
        }
        return this;
    }
    // In the media session role (media3 session's MediaSessionImpl): the session's player, its
    // callback and the session itself.

    public PlayerHandle player;
    public SessionCallback sessionCallback;
    public SessionHandle session;
    /** Set once the session was released; commands then no longer reach the player. */
    public boolean released;

    /** Fails once the session was released. */
    public void checkState() {
        if (released) throw new IllegalStateException("session released");
    }

    /** The controller as the session's callback knows it. */
    public ControllerHandle resolveController(ControllerKey controller) {
        return new ControllerHandle() {
            @Override
            public String toString() {
                return "controller " + controller.code;
            }
        };
    }
}
