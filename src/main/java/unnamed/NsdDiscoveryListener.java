/*
 * Handles network service discovery callbacks for a ConnectionGate owner by handing each found
 * service to the gate's NsdManager for resolution with a new ResolveListener. The kind byte picks
 * which ResolveListener variant is used. The start, stop, loss and failure callbacks do nothing
 * for any kind.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    public final byte kind;
    /**
     * The field is typed as Object, but onServiceFound casts it to ConnectionGate for every kind.
     */
    public final Object owner;

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStarted(String str) {
        // This switch is empty, so no kind reacts to discovery starting. The same holds for the
        // stop, loss and failure callbacks below.
        switch (this.kind) {
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStopped(String str) {
        switch (this.kind) {
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceLost(NsdServiceInfo nsdServiceInfo) {
        switch (this.kind) {
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStartDiscoveryFailed(String str, int i) {
        switch (this.kind) {
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStopDiscoveryFailed(String str, int i) {
        switch (this.kind) {
        }
    }

    private final void logStarted(String str) {
    }

    private final void logStopped(String str) {
    }

    private final void logFoundName(String str) {
    }

    private final void logLostName(String str) {
    }

    private final void logResolved(NsdServiceInfo nsdServiceInfo) {
    }

    private final void logLost(NsdServiceInfo nsdServiceInfo) {
    }

    private final void logStartFailed(int i, String str) {
    }

    private final void logStopFailed(int i, String str) {
    }

    private final void logTypeStarted(int i, String str) {
    }

    private final void logTypeStopped(int i, String str) {
    }

    public NsdDiscoveryListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceFound(NsdServiceInfo nsdServiceInfo) {
        switch (this.kind) {
            // Kind 0 resolves with ResolveListener variant 0; any other kind falls to the default
            // branch, which uses variant 1.
            case 0:
                ConnectionGate gate = (ConnectionGate) this.owner;
                NsdManager manager = (NsdManager) gate.nsdManager;
                // A null manager skips resolution. Any exception from resolveService is swallowed,
                // so a failed resolve doesn't propagate out of this callback.
                if (manager != null) {
                    try {
                        // NsdManager refuses a listener that is already in use, and building a
                        // fresh instance on each call avoids that.
                        manager.resolveService(nsdServiceInfo, new ResolveListener(gate, (byte) 0));
                    } catch (Exception unused) {
                    }
                }
                return;
            default:
                ConnectionGate gate2 = (ConnectionGate) this.owner;
                NsdManager manager2 = (NsdManager) gate2.nsdManager;
                if (manager2 != null) {
                    try {
                        manager2.resolveService(nsdServiceInfo, new ResolveListener(gate2, (byte) 1));
                    } catch (Exception unused2) {
                    }
                }
        }
    }
}
