/*
 * Holds a pending value and a fixed pool of four threads, each built by WorkerThreadFactory.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor extends ByteUtil {
    public Object pendingValue;
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
}
