// Stand-in for glide's GifFrameLoader under the name the code uses: takes each decoded frame as it
// becomes due (handle), makes it the current frame, tells the listeners, and hands the frame it
// replaces to the dispatcher to be cleared (message 2 of its handler).
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/** Keeps the current frame of an animated image. */
public class ListenerHolder {
    /** Clears the frames no longer shown (glide's RequestManager.clear). */
    public static class Dispatcher {
        public void deliver(BitmapTarget target) {
            target.onLoadCleared(null);
        }
    }

    public final Handler handler;
    public final Dispatcher dispatcher = new Dispatcher();
    /** Told when a new frame has become the current one. */
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public BitmapTarget current;
    public boolean cleared;

    public ListenerHolder(Handler handler) {
        this.handler = handler;
    }

    /** A frame became due: it is shown, or cleared at once when the loader itself was cleared. */
    public void handle(BitmapTarget target) {
        if (cleared) {
            handler.obtainMessage(2, target).sendToTarget();
            return;
        }
        if (target.bitmap == null) {
            return;
        }
        BitmapTarget previous = current;
        current = target;
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).run();
        }
        if (previous != null) {
            handler.obtainMessage(2, previous).sendToTarget();
        }
    }
}
