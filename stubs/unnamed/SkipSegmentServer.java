// Stand-in for the skip-segment service, which can't be reached from here: a small HTTP server on
// 127.0.0.1 that answers GET <url()>?name=<item name>&duration=<ms> with the file <name>.json from a
// local folder (404 when the folder has none). The player's "segments_server" setting points the
// player at url().
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class SkipSegmentServer implements Closeable {
    public final File folder;
    public final HttpServer server;

    /** Starts serving the JSON files of folder on a free port of 127.0.0.1. */
    public SkipSegmentServer(File folder) throws IOException {
        this(folder, 0);
    }

    /** Starts serving the JSON files of folder on port (0: a free one) of 127.0.0.1. */
    public SkipSegmentServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/segments", this::answer);
        this.server.start();
    }

    /** The address to put in the "segments_server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/segments";
    }

    /** Runs the server until stopped: SkipSegmentServer PORT FOLDER; prints the address for "segments_server". */
    public static void main(String[] args) throws IOException {
        System.out.println("skip segments on " + new SkipSegmentServer(new File(args[1]), Integer.parseInt(args[0])).url());
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.startsWith("name=")) {
                    name = URLDecoder.decode(part.substring(5), StandardCharsets.UTF_8);
                }
            }
        }
        File file = name == null || name.contains("/") ? null : new File(folder, name + ".json");
        byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
