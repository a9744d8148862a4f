// Stand-in for media3 session's MediaSessionStub.SessionTask, used under this renamed name: the work
// one controller command does on the session, run with the command's sequence number.
package unnamed;

/** Runs a controller's command on the session; returns its result or a future of it. */
public interface SessionTask {
    Object chainWithDelay(CallbackHost host, ControllerKey controller, int sequenceNumber);
}
