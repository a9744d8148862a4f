// Stand-in for the watch-together relay server the app's rooms connect through, which cannot be had:
// a small working relay on this machine. Players reach it by setting "togetherRelay" (or
// MediaSourceHolder.setRelay) to "127.0.0.1:<port>". Wire format, one JSON text frame a line: the
// client's first line is "GET /<channel>"; the relay answers {"ev":"welcome","id":n}, tells the
// newcomer of each peer already there and the peers of the newcomer ({"ev":"join","id":k}), hands
// every other line on to the channel's other peers as {"ev":"msg","from":n,"m":<line>}, ends on a
// {"close":code} line, and reports a peer that went as {"ev":"leave","id":n}.
package togetherrelay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Relays room messages between the players joined to the same channel. */
public final class TogetherRelay implements AutoCloseable {
    private final ServerSocket server;
    private final Map<String, List<Peer>> channels = new HashMap<>();
    private int nextId = 1;

    private final class Peer {
        final int id;
        final String channel;
        final Socket socket;
        final OutputStream out;

        Peer(int id, String channel, Socket socket) throws IOException {
            this.id = id;
            this.channel = channel;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String line) {
            try {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public TogetherRelay(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "together relay");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The address to give the player's relay setting. */
    public String address() {
        return "127.0.0.1:" + getPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "together relay peer");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Peer me = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String first = in.readLine();
            if (first == null || !first.startsWith("GET /")) return;
            String channel = URLDecoder.decode(first.substring(5), "UTF-8");
            List<Peer> others;
            synchronized (channels) {
                me = new Peer(nextId++, channel, s);
                List<Peer> list = channels.computeIfAbsent(channel, k -> new ArrayList<>());
                others = new ArrayList<>(list);
                list.add(me);
            }
            me.send("{\"ev\":\"welcome\",\"id\":" + me.id + "}");
            for (Peer p : others) {
                me.send("{\"ev\":\"join\",\"id\":" + p.id + "}");
                p.send("{\"ev\":\"join\",\"id\":" + me.id + "}");
            }
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("{\"close\"")) break;
                String frame = "{\"ev\":\"msg\",\"from\":" + me.id + ",\"m\":" + line + "}";
                for (Peer p : peersOf(me)) p.send(frame);
            }
        } catch (IOException ignored) {
        } finally {
            if (me != null) {
                List<Peer> rest;
                synchronized (channels) {
                    List<Peer> list = channels.get(me.channel);
                    list.remove(me);
                    rest = new ArrayList<>(list);
                }
                for (Peer p : rest) p.send("{\"ev\":\"leave\",\"id\":" + me.id + "}");
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private List<Peer> peersOf(Peer me) {
        synchronized (channels) {
            List<Peer> list = new ArrayList<>(channels.get(me.channel));
            list.remove(me);
            return list;
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        synchronized (channels) {
            for (List<Peer> list : channels.values()) {
                for (Peer p : list) p.socket.close();
            }
        }
    }

    /** Runs the relay on the port given (default 8765) until stopped. */
    public static void main(String[] args) throws Exception {
        TogetherRelay relay = new TogetherRelay(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("together relay on " + relay.address());
        Thread.currentThread().join();
    }
}
