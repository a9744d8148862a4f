package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The network places found for the browser: SMB servers and torrent servers handed over by the
 * discovery (ConnectionGate) and servers added directly. A request is recorded first; the place
 * itself is added on the main thread once its host answers (ActionRunnable kinds 2 and 3).
 */
public final class StreamManager {
    /** Places in the order added, each once. */
    public final ArrayList<MediaItemInfo> entries = new ArrayList<>();
    /** SMB servers asked for, in order. */
    public final ArrayList<SmbRequest> smbRequests = new ArrayList<>();
    /** Torrent servers asked for, in order. */
    public final ArrayList<TorrentRequest> torrentRequests = new ArrayList<>();
    /** Runs on every change of the requests or places; may be null. */
    public final Runnable onChange;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public StreamManager(Runnable onChange) {
        this.onChange = onChange;
    }

    /** Adds place unless a place with the same URI is there already. */
    public void addEntry(MediaItemInfo place) {
        for (MediaItemInfo known : entries) {
            if (known.toUri().equals(place.toUri())) {
                return;
            }
        }
        entries.add(place);
        notifyChanged();
    }

    /**
     * Looks host up away from the main thread and posts onResolved to the main thread when it
     * resolves. A host that does not resolve is dropped; type names the kind of server in the log.
     */
    public void resolve(String name, String host, String type, Runnable onResolved) {
        executor.execute(() -> {
            try {
                InetAddress.getByName(host);
            } catch (Exception e) {
                LayoutUtils.log(type + " server " + name + " (" + host + ") not found: " + e);
                return;
            }
            handler.post(onResolved);
        });
    }

    /** Connects to the torrent server once and adds its place when it answers within 3 s. */
    public void addTorrent(TorrentRequest torrent) {
        executor.execute(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(torrent.host, torrent.port), 3000);
            } catch (Exception e) {
                LayoutUtils.log("Torrent server " + torrent.name + " (" + torrent.host + ":" + torrent.port + ") not reached: " + e);
                return;
            }
            handler.post(new ActionRunnable(this, torrent, (byte) 2));
        });
    }

    public void notifyChanged() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
