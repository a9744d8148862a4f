// Stand-in for media3 session's MediaSession.ControllerInfo, used under this renamed name.
package unnamed;

/** A controller connected to a session. */
public interface ControllerHandle {
}
