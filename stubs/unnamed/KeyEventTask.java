// Stand-in for media3 session's pending media key runnable (dispatches a held key once its double
// tap window passes), used under this renamed name.
package unnamed;

/** A media key held back until it is known not to be a double tap. */
public class KeyEventTask {
    public final PlaybackController controller;
    public Object pendingEvent;

    public KeyEventTask(PlaybackController controller) {
        this.controller = controller;
    }
}
