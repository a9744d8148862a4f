package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds servers on the local network for the browser's network places: SMB servers (kind 0,
 * "_smb._tcp") and WebDAV servers (kind 1, "_webdav._tcp"). Each one resolved is added to found
 * as a place, on the main thread, and onChange runs. Once closed, results are dropped.
 */
public final class ConnectionGate {
    public static final String[] SERVICE_TYPES = {"_smb._tcp.", "_webdav._tcp."};

    public final AtomicBoolean closed = new AtomicBoolean();
    /** Places found so far, in the order found. */
    public final ArrayList found = new ArrayList();
    public Object nsdManager;
    /** The StreamManager that pending SMB and torrent requests are handed to. */
    public Object manager;
    public final Runnable onChange;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList listeners = new ArrayList();

    public ConnectionGate(Runnable onChange) {
        this.onChange = onChange;
    }

    /** Starts looking for both kinds of server. */
    public void start(Context context) {
        NsdManager nsd = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        nsdManager = nsd;
        if (nsd == null) {
            return;
        }
        for (int kind = 0; kind < SERVICE_TYPES.length; kind++) {
            NsdDiscoveryListener listener = new NsdDiscoveryListener(this, (byte) kind);
            listeners.add(listener);
            nsd.discoverServices(SERVICE_TYPES[kind], NsdManager.PROTOCOL_DNS_SD, listener);
        }
    }

    /** Stops looking; later results are dropped. */
    public void close() {
        closed.set(true);
        NsdManager nsd = (NsdManager) nsdManager;
        for (Object listener : listeners) {
            try {
                nsd.stopServiceDiscovery((NsdManager.DiscoveryListener) listener);
            } catch (RuntimeException ignored) {
            }
        }
        listeners.clear();
    }

    /**
     * A resolved service of the kind, added on the main thread unless the gate is closed or the
     * place is known already. SMB places carry port 0 (the default port), WebDAV ones their own.
     */
    public void resolved(int kind, NsdServiceInfo info) {
        if (info.getHost() == null) {
            return;
        }
        String host = info.getHost().getHostAddress();
        MediaItemInfo place = kind == 0
                ? new MediaItemInfo("smb", info.getServiceName(), host, 0, "", "")
                : new MediaItemInfo("dav", info.getServiceName(), host, info.getPort(), "", "");
        handler.post(() -> {
            if (closed.get()) {
                return;
            }
            for (Object known : found) {
                if (((MediaItemInfo) known).toUri().equals(place.toUri())) {
                    return;
                }
            }
            found.add(place);
            if (onChange != null) {
                onChange.run();
            }
        });
    }
}
