package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters of the media bytes read in this process, which the player screen compares over time to
 * tell loading from stalling, and the last media URI opened.
 */
public final class MediaSourceHolder {
    /** Bytes handed to the player by its media sources. */
    public static final AtomicLong bytesRead = new AtomicLong();
    /** Bytes that came over a connection (or from a file). */
    public static final AtomicLong bytesTransferred = new AtomicLong();
    /** Bytes the player's loader loaded. */
    public static final AtomicLong bytesLoaded = new AtomicLong();
    /** The URI the last media was opened from. */
    public static volatile String lastUri;
    /** The relay address watch-together sessions connect through; empty for none. */
    public static volatile String relay = "";

    private MediaSourceHolder() {
    }

    /** The player screen's callback that stream headers read for it are handed to (Mp4MoovExtractor). */
    public DrmSessionProvider provider;

    /** A holder for the stream header readers of the player screen behind provider. */
    public MediaSourceHolder(DrmSessionProvider provider) {
        this.provider = provider;
    }

    /** Counts bytes read for the player. */
    public static void count(long bytes) {
        bytesRead.addAndGet(bytes);
        bytesTransferred.addAndGet(bytes);
        bytesLoaded.addAndGet(bytes);
    }

    public static void setRelay(String address) {
        relay = address == null ? "" : address;
    }

    // --- a watch-together room connection through the relay ---

    /** The relay channel: a room's, or the lobby's. */
    public String channel;
    /** The session key messages of this room carry. */
    public String key;
    public RoomSocketListener listener;
    /** Set when the owner closed the connection on purpose; it is then not opened again. */
    public volatile boolean closed;
    public volatile SocketConnection connection;
    /** The id the relay gave this connection, -1 before it joined. */
    public volatile int selfId = -1;
    private final android.os.Handler retryHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public MediaSourceHolder(String channel, String key, RoomSocketListener listener) {
        this.channel = channel;
        this.key = key;
        this.listener = listener;
    }

    /** The relay URL of a channel: the "togetherRelay" setting (host:port) when set, else the default relay. */
    public static String relayUrl(String channel) {
        String base = relay.isEmpty() ? CodeValidator.relayUrl
                : (relay.contains("://") ? relay : "ws://" + relay);
        return base + "/" + android.net.Uri.encode(channel);
    }

    /** Opens the connection; failures go to the listener as an "error" action, and it is opened again after 3 s. */
    public synchronized void connect() {
        closed = false;
        connection = SocketConnection.open(relayUrl(channel), new SocketConnection.Listener() {
            @Override
            public void onOpen(SocketConnection c) {
            }

            @Override
            public void onText(SocketConnection c, String text) {
                if (!isCurrent(c)) return;
                org.json.JSONObject frame;
                try {
                    frame = new org.json.JSONObject(text);
                } catch (Exception e) {
                    return;
                }
                String ev = frame.optString("ev");
                if ("welcome".equals(ev)) {
                    selfId = frame.optInt("id", -1);
                    listener.onPlayingChanged(true);
                } else if ("join".equals(ev)) {
                    listener.onPeerJoined(frame.optInt("id"));
                } else if ("leave".equals(ev)) {
                    listener.onPeerLeft(frame.optInt("id"));
                } else if ("msg".equals(ev)) {
                    org.json.JSONObject m = frame.optJSONObject("m");
                    if (m != null) listener.onMessage(m, String.valueOf(frame.optInt("from")));
                }
            }

            @Override
            public void onClosed(SocketConnection c, int code, String reason) {
                if (isCurrent(c) && !closed) onFailure(c, new java.io.IOException("closed " + code));
            }

            @Override
            public void onFailure(SocketConnection c, Throwable error) {
                synchronized (MediaSourceHolder.this) {
                    if (c != connection || closed) return;
                    connection = null;
                }
                selfId = -1;
                listener.onPlayingChanged(false);
                listener.onRemoteAction("error", -1, String.valueOf(error.getMessage()));
                retryHandler.postDelayed(MediaSourceHolder.this::reset, 3000L);
            }
        });
    }

    private synchronized boolean isCurrent(SocketConnection c) {
        return c == connection;
    }

    /** Opens the connection again unless it was closed on purpose or is open. */
    public void reset() {
        if (!closed && connection == null) connect();
    }

    /** Sends one room message; dropped while not connected. */
    public void send(org.json.JSONObject message) {
        SocketConnection c = connection;
        if (message != null && c != null) c.send(message.toString());
    }
}
