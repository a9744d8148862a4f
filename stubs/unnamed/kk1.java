// Stand-in for media3's NetworkTypeObserver, renamed kk1 in the code: holds the current network
// type and tells its listeners when it changes.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class kk1 {
    /** Listeners, each told the new network type. */
    public final CopyOnWriteArrayList<Listener> a = new CopyOnWriteArrayList<>();
    public int b;

    /** Records networkType and tells the listeners if it changed. */
    public void c(int networkType) {
        synchronized (this) {
            if (b == networkType) {
                return;
            }
            b = networkType;
        }
        for (Listener listener : a) {
            listener.onNetworkTypeChanged(networkType);
        }
    }

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
