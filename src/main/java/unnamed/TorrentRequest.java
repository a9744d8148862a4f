package unnamed;

/** A torrent server found or entered by the user: the name shown, its host and port. */
public final class TorrentRequest {
    public final String name;
    public final String host;
    public final int port;

    public TorrentRequest(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }
}
