package unnamed;

/** An SMB server found on the network: the name shown and its host, reached on the default port. */
public final class SmbRequest {
    public final String name;
    public final String host;

    public SmbRequest(String name, String host) {
        this.name = name;
        this.host = host;
    }
}
