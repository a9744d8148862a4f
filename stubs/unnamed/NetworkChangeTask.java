// Stand-in for media3's NetworkTypeObserver listener callback under the name the code uses: tells
// a weakly held listener the type the observer now sees (DispatchRunnable kind 6).
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;

/** One notification of a network type change. */
public final class NetworkChangeTask {
    public final WeakReference listenerRef;
    public final NetworkTypeObserver monitor;

    public NetworkChangeTask(NetworkState listener, NetworkTypeObserver monitor) {
        this.listenerRef = new WeakReference(listener);
        this.monitor = monitor;
    }
}
