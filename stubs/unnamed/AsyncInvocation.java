// Stand-in for mbassador's AsynchronousHandlerInvocation, used under this renamed name.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the wrapped invocation on the bus's handler thread pool. */
public class AsyncInvocation implements HandlerInvocation {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bus-handler");
        t.setDaemon(true);
        return t;
    });

    public final HandlerInvocation delegate;

    public AsyncInvocation(HandlerInvocation delegate) {
        this.delegate = delegate;
    }

    @Override
    public void invoke(Object listener, Object message) {
        EXECUTOR.execute(() -> delegate.invoke(listener, message));
    }
}
