// Stand-in for media3's video frame processor error target (listener with its executor), used
// under this renamed name.
package unnamed;

import java.util.concurrent.Executor;

/** Where video frame errors are reported, on an executor. */
public class ErrorSink {
    public final Executor executor;
    /** The listeners told about each error, each on its own executor. */
    public final ListenerHub hub = new ListenerHub();

    public ErrorSink(Executor executor) {
        this.executor = executor;
    }
}
