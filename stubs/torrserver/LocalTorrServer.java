// Stand-in for a TorrServer (the torrent streaming server the browser's torr and torrs places
// talk to), which cannot be had here. It answers the requests TorrentUtils and TorrFiles make,
// from local folders: each "torrent" is a folder, its files are the folder's files.
package torrserver;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A torrent server on 127.0.0.1. POST /torrents takes {"action": "list" | "get" | "add" | "rem"}:
 * "add" with a "link" naming a local folder (a path or file: URI) adds it, its hash being the
 * SHA-1 of the path; a link to a folder that does not exist yet is a torrent whose files are
 * still loading (an empty file_stats) until the folder appears. GET /stream/NAME?link=HASH&index=ID
 * serves file ID (1-based, in name order) with byte ranges. With a user set, every request needs
 * that Basic sign-in.
 */
public final class LocalTorrServer {
    private final HttpServer server;
    /** Folders by hash, in the order added. */
    private final Map<String, File> torrents = new LinkedHashMap<>();

    public LocalTorrServer(int port, final String user, final String password) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        com.sun.net.httpserver.HttpContext api = server.createContext("/torrents", this::torrents);
        com.sun.net.httpserver.HttpContext stream = server.createContext("/stream/", this::stream);
        if (user != null) {
            BasicAuthenticator authenticator = new BasicAuthenticator("TorrServer") {
                @Override
                public boolean checkCredentials(String givenUser, String givenPassword) {
                    return user.equals(givenUser) && password.equals(givenPassword);
                }
            };
            api.setAuthenticator(authenticator);
            stream.setAuthenticator(authenticator);
        }
    }

    /**
     * Runs a server until stopped: LocalTorrServer PORT USER PASSWORD FOLDER..., each folder a
     * torrent; USER "-" needs no sign-in. The browser reaches it through a torr place at
     * 127.0.0.1:PORT.
     */
    public static void main(String[] args) throws IOException {
        boolean signed = !"-".equals(args[1]);
        LocalTorrServer server = new LocalTorrServer(Integer.parseInt(args[0]), signed ? args[1] : null, signed ? args[2] : null);
        for (int i = 3; i < args.length; i++) {
            System.out.println(server.add(new File(args[i])) + " " + args[i]);
        }
        server.start();
        System.out.println("Torrent server on 127.0.0.1:" + server.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Adds a folder as a torrent and gives its hash, as an "add" request does. */
    public synchronized String add(File folder) {
        String hash = hashOf(folder.getAbsolutePath());
        torrents.put(hash, folder);
        return hash;
    }

    private void torrents(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String action = request.optString("action");
            String reply;
            synchronized (this) {
                if ("list".equals(action)) {
                    JSONArray array = new JSONArray();
                    for (Map.Entry<String, File> torrent : torrents.entrySet()) {
                        array.put(describe(torrent.getKey(), torrent.getValue()));
                    }
                    reply = array.toString();
                } else if ("get".equals(action)) {
                    File folder = torrents.get(request.optString("hash"));
                    if (folder == null) {
                        send(exchange, 404, "text/plain", "torrent not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    reply = describe(request.optString("hash"), folder).toString();
                } else if ("add".equals(action)) {
                    String link = request.optString("link");
                    File folder = new File(link.startsWith("file:") ? java.net.URI.create(link).getPath() : link);
                    reply = describe(add(folder), folder).toString();
                } else if ("rem".equals(action)) {
                    torrents.remove(request.optString("hash"));
                    reply = "";
                } else {
                    send(exchange, 400, "text/plain", ("unknown action " + action).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void stream(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        File file = null;
        synchronized (this) {
            File folder = torrents.get(query.get("link"));
            List<File> files = folder == null ? new ArrayList<>() : filesOf(folder);
            try {
                int index = Integer.parseInt(query.getOrDefault("index", "1"));
                if (index >= 1 && index <= files.size()) {
                    file = files.get(index - 1);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        if (file == null) {
            send(exchange, 404, "text/plain", "file not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long length = file.length();
        long start = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String from = range.substring(6, range.indexOf('-'));
            start = from.isEmpty() ? 0 : Math.min(Long.parseLong(from), length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(range != null ? 206 : 200, length - start == 0 ? -1 : length - start);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * {hash, title, poster, file_stats: [{id, path, length}]}; no file_stats while the folder is
     * missing. The poster is the folder's poster.jpg (a file URL), when it has one.
     */
    private static JSONObject describe(String hash, File folder) {
        try {
            JSONObject torrent = new JSONObject().put("hash", hash).put("title", folder.getName());
            if (new File(folder, "poster.jpg").isFile()) {
                torrent.put("poster", new File(folder, "poster.jpg").toURI().toString());
            }
            if (folder.isDirectory()) {
                JSONArray files = new JSONArray();
                List<File> list = filesOf(folder);
                for (int i = 0; i < list.size(); i++) {
                    files.put(new JSONObject().put("id", i + 1).put("path", folder.getName() + "/" + list.get(i).getName())
                            .put("length", list.get(i).length()));
                }
                torrent.put("file_stats", files);
            }
            return torrent;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<File> filesOf(File folder) {
        List<File> files = new ArrayList<>();
        File[] listed = folder.listFiles();
        if (listed != null) {
            java.util.Arrays.sort(listed);
            for (File file : listed) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String hashOf(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
