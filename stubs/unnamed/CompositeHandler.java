// Stand-in for dcerpc's SMB transport (RPCTransport bound to a pipe), which the code uses under
// this renamed name for the calls it marshals itself: the call id counter, the largest fragment,
// transact and fragment reads over the real bound transport.
package unnamed;

import com.rapid7.client.dcerpc.transport.SMBTransport;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** A bound DCE/RPC transport. */
public class CompositeHandler {
    /** Call ids of the requests sent; the bind used 0. */
    public final Object callIdCounter = new AtomicInteger(1);
    /** The largest fragment the server sends. */
    public final int maxFragmentSize;
    /** Reads further fragments of a response. */
    public final Object transport;
    private final SMBTransport smb;

    public CompositeHandler(final SMBTransport smb, int maxFragmentSize) {
        this.smb = smb;
        this.maxFragmentSize = maxFragmentSize;
        this.transport = (FragmentSource) () -> {
            byte[] buffer = new byte[maxFragmentSize];
            int length = smb.read(buffer);
            return Arrays.copyOf(buffer, length);
        };
    }

    /** Sends a request and reads the first response fragment into response; returns its length. */
    public int transact(byte[] request, byte[] response) throws IOException {
        return smb.transact(request, response);
    }

    /** In its event-dispatcher role (media3's MediaSourceEventListener.EventDispatcher): told about loads. */
    public interface LoadListener {
        void onLoadEvent(String event, LoadEventInfo info, int dataType, IOException error, boolean canceled);
    }

    public final java.util.concurrent.CopyOnWriteArrayList<LoadListener> loadListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** An event dispatcher with no transport. */
    public CompositeHandler() {
        this.smb = null;
        this.maxFragmentSize = 0;
        this.transport = null;
    }

    public void loadStarted(LoadEventInfo info, int dataType, int retryCount) {
        for (LoadListener listener : loadListeners) {
            listener.onLoadEvent("started", info, dataType, null, false);
        }
    }

    public void loadCompleted(LoadEventInfo info, int dataType) {
        for (LoadListener listener : loadListeners) {
            listener.onLoadEvent("completed", info, dataType, null, false);
        }
    }

    public void loadCanceled(LoadEventInfo info, int dataType) {
        for (LoadListener listener : loadListeners) {
            listener.onLoadEvent("canceled", info, dataType, null, true);
        }
    }

    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean canceled) {
        for (LoadListener listener : loadListeners) {
            listener.onLoadEvent("error", info, dataType, error, canceled);
        }
    }
}
