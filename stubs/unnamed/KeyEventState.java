// Stand-in for media3 session's pending media button state (the key and who sent it), used under
// this renamed name.
package unnamed;

/** A media key waiting to be dispatched. */
public class KeyEventState {
    public final KeyCode keyCode;
    public final ControllerHandle controller;

    public KeyEventState(KeyCode keyCode, ControllerHandle controller) {
        this.keyCode = keyCode;
        this.controller = controller;
    }
}
