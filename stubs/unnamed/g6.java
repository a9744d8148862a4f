// Stand-in for media3's NetworkTypeObserver receiver, renamed g6 in the code: registered for
// connectivity broadcasts (kind 5), it reads the network type again for its observer b on each
// one.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class g6 extends BroadcastReceiver {
    public final byte a;
    /** The network type observer (kk1) told the new type. */
    public final Object b;

    public g6(Object observer, byte kind) {
        this.b = observer;
        this.a = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new ActionRunnable(this, context, (byte) 6).run();
    }
}
