// Stand-in for media3 session's MediaSessionStub.SessionTask in the role where the code names it
// SessionOperation (work that creates a session result). It is the same task type as SessionTask:
// running it as a SessionTask runs createSession.
package unnamed;

/** A controller command's work on the session, named by what it creates. */
public interface SessionOperation extends SessionTask {
    Object createSession(CallbackHost host, ControllerKey controller, int sequenceNumber);

    @Override
    default Object chainWithDelay(CallbackHost host, ControllerKey controller, int sequenceNumber) {
        return createSession(host, controller, sequenceNumber);
    }
}
