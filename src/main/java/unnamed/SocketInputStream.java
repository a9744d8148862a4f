/*
 * Wraps a socket's input stream so that closing the stream also closes the socket; the finally
 * block closes the socket even when closing the wrapped stream throws.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/** A data connection's stream: closing it closes the socket too. */
public final class SocketInputStream extends FilterInputStream {
    public final Socket socket;

    public SocketInputStream(Socket socket, InputStream stream) {
        super(stream);
        this.socket = socket;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            socket.close();
        }
    }
}
