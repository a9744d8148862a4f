// Stand-in for okio's AsyncTimeout.Watchdog, which MediaUtils.pushWatchdogNode starts under this
// renamed name: fires expired timeouts until the queue stays idle.
package unnamed;

/** The daemon thread that fires expired WatchdogNodes. */
public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            WatchdogNode expired;
            WatchdogNode.LOCK.lock();
            try {
                expired = MediaUtils.takeNextWatchdogNode();
                // The queue stayed idle: stop, and let the next push start a new watchdog.
                if (expired == WatchdogNode.HEAD) {
                    WatchdogNode.HEAD = null;
                    return;
                }
            } catch (InterruptedException ignored) {
                continue;
            } finally {
                WatchdogNode.LOCK.unlock();
            }
            if (expired != null) {
                expired.timedOut();
            }
        }
    }
}
