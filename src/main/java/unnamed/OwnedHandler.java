/*
 * Handler bound to the given Looper that keeps its owning CallbackHost and a settable
 * ActionRunnable2, without overriding any Handler method.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class OwnedHandler extends Handler {
    public final CallbackHost owner;
    public ActionRunnable2 callback;

    public OwnedHandler(CallbackHost owner, Looper looper) { super(looper); this.owner = owner; }
}
