// Stand-in for media3 session's MediaSession.ControllerInfo, which the code uses under this renamed
// name to tell the controllers of a session apart; code is the number it sends for the controller.
package unnamed;

/** One controller connected to a session. */
public final class ControllerKey {
    public final int code;

    public ControllerKey(int code) {
        this.code = code;
    }
}
