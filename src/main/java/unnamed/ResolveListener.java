package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/** Hands a resolved service of its kind to the gate; a failed resolve is dropped. */
public final class ResolveListener implements NsdManager.ResolveListener {
    public final ConnectionGate gate;
    public final byte kind;

    public ResolveListener(ConnectionGate gate, byte kind) {
        this.gate = gate;
        this.kind = kind;
    }

    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        gate.resolved(kind, serviceInfo);
    }
}
