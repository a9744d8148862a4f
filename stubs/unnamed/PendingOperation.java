// Stand-in for a library operation waiting on a load (a Loader.Loadable's completion callback),
// used under this renamed name.
package unnamed;

import java.io.IOException;

/** An operation that completes or fails once; its listener is told which. */
public class PendingOperation {
    /** Told how the operation ended. */
    public interface Listener {
        void onComplete();

        void onError(IOException error);
    }

    public final Listener callback;

    public PendingOperation(Listener callback) {
        this.callback = callback;
    }

    public void complete() {
        callback.onComplete();
    }
}
