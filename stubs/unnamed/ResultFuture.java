// Stand-in for guava's ListenableFuture, used under this renamed name.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners when it completes. */
public interface ResultFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
