// Stand-in for media3's listener call posted to a listener's executor (a lambda of
// PlaybackVideoGraphWrapper), used under this renamed name.
package unnamed;

/** Tells one listener that the video graph stopped (kind 1) or was disconnected (kind 2). */
public class ListenerRunnable implements Runnable {
    private final VideoSinkHolder listener;
    private final byte kind;

    public ListenerRunnable(VideoSinkHolder listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!(listener instanceof Observer)) {
            return;
        }
        if (kind == 1) {
            ((Observer) listener).onStopped();
        } else {
            ((Observer) listener).onDisconnected();
        }
    }
}
