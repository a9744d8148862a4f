// Stand-in for media3 session's delayed "release if unused" task, used under this renamed name.
package unnamed;

/** A delayed task that releases something it holds. */
public class ReleaseTask implements Runnable {
    public final Runnable release;

    public ReleaseTask(Runnable release) {
        this.release = release;
    }

    @Override
    public void run() {
        release.run();
    }
}
