// Stand-in for media3 session's MediaSessionLegacyStub.SessionTask, used under this renamed name: a
// piece of work a legacy controller's command runs against the session.
package unnamed;

/** Work run for one controller of a session. */
public interface ControllerTask {
    void dispatch(ControllerKey controller);
}
