// Stand-in for media3 session's internal handler/executor of a session (runs queued tasks until
// shut down), used under this renamed name.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs session tasks on a looper until shut down. */
public class EventHandler {
    public final Handler handler;
    private boolean shutdown;

    public EventHandler(Looper looper) {
        this.handler = new Handler(looper);
    }

    public synchronized boolean isShutdown() {
        return shutdown;
    }

    public synchronized void shutdown() {
        shutdown = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Queues task for the key (or runs it now when already on the looper and not queued). Tasks
     * are dropped after shutdown.
     */
    public void dispatch(int what, Runnable task, KeyCode key, boolean queue) {
        if (isShutdown()) {
            return;
        }
        if (!queue && Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
