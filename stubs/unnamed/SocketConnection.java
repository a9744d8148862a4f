// Stand-in for OkHttp's WebSocket (with its WebSocketListener as SocketConnection.Listener), which
// the watch-together transport uses under this renamed name. Frames are text lines over a plain TCP
// socket: the first line sent is "GET <path>", naming the channel, as a WebSocket upgrade request
// does; close(code, reason) sends a {"close":code} frame and closes the socket.
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/** One text-frame connection to a relay; its listener is called on the connection's thread. */
public final class SocketConnection {

    /** Receives the connection's events. */
    public interface Listener {
        void onOpen(SocketConnection connection);

        void onText(SocketConnection connection, String text);

        void onClosed(SocketConnection connection, int code, String reason);

        void onFailure(SocketConnection connection, Throwable error);
    }

    public final String url;
    public final Listener listener;
    private final Socket socket = new Socket();
    private OutputStream out;
    private volatile boolean closing;

    private SocketConnection(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    /** Starts connecting to url (ws://host:port/path) on a new thread and returns at once. */
    public static SocketConnection open(String url, Listener listener) {
        final SocketConnection c = new SocketConnection(url, listener);
        Thread t = new Thread(c::runLoop, "socket " + url);
        t.setDaemon(true);
        t.start();
        return c;
    }

    private void runLoop() {
        try {
            URI u = URI.create(url);
            int port = u.getPort() > 0 ? u.getPort() : ("wss".equals(u.getScheme()) ? 443 : 80);
            socket.connect(new InetSocketAddress(u.getHost(), port), 10000);
            synchronized (this) {
                out = socket.getOutputStream();
            }
            String path = u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath();
            if (!writeLine("GET " + path)) throw new IOException("closed before open");
            listener.onOpen(this);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                listener.onText(this, line);
            }
            if (!closing) listener.onFailure(this, new IOException("connection lost"));
            else listener.onClosed(this, 1000, null);
        } catch (Exception e) {
            if (closing) listener.onClosed(this, 1000, null);
            else listener.onFailure(this, e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized boolean writeLine(String text) {
        if (out == null || closing) return false;
        try {
            out.write((text.replace('\n', ' ') + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Queues one text frame; false when the connection is not open. */
    public boolean send(String text) {
        return writeLine(text);
    }

    /** Sends the close frame and closes the socket. */
    public void close(int code, String reason) {
        writeLine("{\"close\":" + code + "}");
        closing = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
