// Stand-in for material's SnackbarManager.SnackbarRecord under the name the code uses: one
// snackbar's place in the queue, holding its dismiss callback weakly and how long it shows.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

/** A queued snackbar. */
public final class Request {
    /** Dismisses the snackbar with an event code. */
    public final WeakReference<IntConsumer> callback;
    public int duration;

    public Request(int duration, IntConsumer callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
