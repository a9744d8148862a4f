// Stand-in for okhttp's RealConnection under the name the code uses: a pooled connection, the
// calls using it, and its socket.
package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** A pooled connection to a server. */
public final class Connection {
    /** The calls carried by this connection; an idle connection has none. */
    public final List calls = new ArrayList();
    /** Once set, no new exchange is started on this connection. */
    public boolean noNewExchanges;
    public final Socket socket;

    public Connection(Socket socket) {
        this.socket = socket;
    }
}
