// Stand-in for the host object the code's callbacks reach under this renamed name; in the event bus
// role it is mbassador's bus configuration (named properties). Other roles add their own members;
// in the media session role it is the PlaybackController the code also casts it to.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A host of callbacks; holds named configuration properties. */
public class CallbackHost extends PlaybackController {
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

    public SessionCallback sessionCallback;
    public SessionHandle session;
    /** The controller whose request is being handled now; null between requests. */
    public ControllerKey currentController;

    /** The handler of the application (main) thread, where session work runs. */
    public android.os.Handler applicationHandler() {
        return applicationHandler;
    }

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

    /** The session's request context, handed to controller callbacks with their items. */
    public RequestContext state = new RequestContext();
    /** The controllers connected to this session and the connection each came through. */
    public final Map<ControllerKey, Object> connections = new HashMap<>();

    /** The last command result sent to each controller. */
    public final Map<ControllerKey, CommandResult> commandResults = new HashMap<>();

    /** Records the result of a controller's command as the one last sent to that controller. */
    public void onCommandResult(ControllerKey controller, CommandResult result) {
        synchronized (commandResults) {
            commandResults.put(controller, result);
        }
    }

    /** Fails unless called on the session's (main) thread. */
    public void verifyThread() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Player callback method is called from a wrong thread.");
        }
    }

    /** Accepts a controller's connection; the result is the controller as the callback knows it. */
    public Object connect(ControllerKey controller, Object connection) {
        checkState();
        synchronized (connections) {
            connections.put(controller, connection);
        }
        return resolveController(controller);
    }

    /**
     * A controller's request with extras: the controller is connected with the extras, and the
     * request's future (TRUE, or failed once released) goes to callback on handler, or at once.
     */
    public Object createSession(ControllerKey controller, java.util.concurrent.Executor handler,
            ControllerCallback callback, android.os.Bundle extras) {
        SettableResult future = SettableResult.create();
        future.addListener(new FutureListener(future, callback, (byte) 0), handler != null ? handler : Runnable::run);
        if (released) {
            future.setException(new IllegalStateException("session released"));
        } else {
            synchronized (connections) {
                connections.put(controller, extras);
            }
            future.set(Boolean.TRUE);
        }
        return future;
    }

    /** The future of a controller's pending connection, done once the session can accept it. */
    public PendingFuture prepareConnection(ControllerKey controller) {
        SettableResult future = SettableResult.create();
        if (released) {
            future.setException(new IllegalStateException("session released"));
        } else {
            future.set(resolveController(controller));
        }
        return future;
    }
}
