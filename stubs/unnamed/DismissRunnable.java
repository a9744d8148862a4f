// Stand-in for the small posted runnables of media3's audio sink (telling a listener an audio track
// was released), used under this renamed name.
package unnamed;

/** Tells a release listener on the thread it is posted to. */
public class DismissRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public DismissRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AudioReleaseListener) target).onAudioTrackReleased();
    }
}
