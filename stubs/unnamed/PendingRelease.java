// Stand-in for media3 session's scheduled release runnable, used under this renamed name.
package unnamed;

/** A release scheduled on the main handler. */
public class PendingRelease implements Runnable {
    public final Runnable release;

    public PendingRelease(Runnable release) {
        this.release = release;
    }

    @Override
    public void run() {
        release.run();
    }
}
