package unnamed;

/** A WebDAV server found on the network: the name shown, its host and its own port. */
public final class DiscoveredServer {
    public final String name;
    public final String host;
    public final int port;

    public DiscoveredServer(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }
}
