// Stand-in for media3's HandlerWrapper (a handler for delayed work), used under this renamed name.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts delayed work; cancelAll drops whatever is still waiting. */
public class DelayedHandler {
    public final Handler handler;

    public DelayedHandler(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }
}
