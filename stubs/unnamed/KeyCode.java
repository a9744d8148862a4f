// Stand-in for the media button key a media3 session dispatches (key code and its event), used under
// this renamed name.
package unnamed;

/** A media key. */
public class KeyCode {
    public final int code;

    public KeyCode(int code) {
        this.code = code;
    }
}
