// Stand-in for the media3 session step, made under this renamed name, that runs a controller's
// command on the session with that controller set as the one the current request comes from.
package unnamed;

/** Runs work for one controller, marking it as the current request's controller meanwhile. */
public final class z7 implements StartTask {
    public final CallbackHost host;
    public final ControllerKey controller;
    public final Runnable work;

    public z7(CallbackHost host, ControllerKey controller, Runnable work) {
        this.host = host;
        this.controller = controller;
        this.work = work;
    }

    @Override
    public void run() {
        ControllerKey previous = host.currentController;
        host.currentController = controller;
        try {
            work.run();
        } finally {
            host.currentController = previous;
        }
    }
}
