// Stand-in for media3's HandlerWrapper (SystemHandlerWrapper) under the name the code calls it by:
// a handler whose messages can be removed by kind.
package unnamed;

import android.os.Handler;

/** Wraps handler. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    /** Drops the pending messages of this kind. */
    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }
}
