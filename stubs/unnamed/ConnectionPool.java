// Stand-in for okhttp's RealConnectionPool (okhttp3.internal.connection.RealConnectionPool), which
// the code reaches under this renamed name through the HTTP client's pool; in the data source
// role it also holds the factory it forwards to.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The open connections of an HTTP client. */
public final class ConnectionPool {
    /** Delayed clean-up work of the pool (okhttp's TaskQueue), run on one daemon thread. */
    public static final class CleanupQueue {
        private final List<Future<?>> pending = new ArrayList<>();
        private ScheduledExecutorService executor;

        /** Runs task after delayMs unless cancelled first. */
        public synchronized void schedule(Runnable task, long delayMs) {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor(job -> {
                    Thread thread = new Thread(job, "connection pool cleanup");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            pending.removeIf(Future::isDone);
            pending.add(executor.schedule(task, delayMs, TimeUnit.MILLISECONDS));
        }

        /** Drops the work not started yet. */
        public synchronized void cancelAll() {
            for (Future<?> future : pending) {
                future.cancel(false);
            }
            pending.clear();
        }
    }

    /** The pooled connections, each a Connection. */
    public final ConcurrentLinkedQueue<Object> connections = new ConcurrentLinkedQueue<>();
    public final CleanupQueue cleanupQueue = new CleanupQueue();
    /** The Producer (data source factory) this pool's sources are made by. */
    public Object inner;

    public ConnectionPool() {
    }

    public ConnectionPool(Object inner) {
        this.inner = inner;
    }
}
