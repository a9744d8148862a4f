// Stand-in for R8-merged listener lambdas of media3 and the app, under this renamed name. Kind 0 is
// a future's completion listener (guava's Futures.addCallback shape): it hands the future's value,
// null when it failed, to the callback. Kind 7 is posted by DrawListener after a draw: it removes the
// one-shot draw listener from the view (which cannot be done while drawing) and marks its registry
// attached.
package unnamed;

import android.view.ViewTreeObserver;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** A listener that runs one of several completion actions. */
public final class FutureListener implements Runnable {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final byte kind;

    public FutureListener(Object first, Object second, byte kind) {
        this(first, second, false, kind);
    }

    public FutureListener(Object first, Object second, boolean flag, byte kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                DrawListener listener = (DrawListener) first;
                ViewTreeObserver observer = listener.view.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnDrawListener((DrawListener) second);
                }
                listener.owner.attached = true;
                break;
            }
            default: {
                Object value;
                try {
                    value = FutureUtils.getDone((Future) first);
                } catch (ExecutionException | CancellationException e) {
                    android.util.Log.w("FutureListener", "Future failed", e);
                    value = null;
                }
                ((ThrowingConsumer) second).accept(value);
            }
        }
    }
}
