// Stand-in for okhttp's RealConnection, used under this renamed name.
package unnamed;

import java.net.Socket;

/** A connection made for a call. */
public class ConnectedExchange {
    public final Socket socket;

    public ConnectedExchange(Socket socket) {
        this.socket = socket;
    }
}
