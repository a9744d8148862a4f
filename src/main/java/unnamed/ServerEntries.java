package unnamed;

/** Builds the network place of a discovered server. */
public final class ServerEntries {
    private ServerEntries() {
    }

    /** A WebDAV place on host at port, shown as name. */
    public static MediaItemInfo create(String name, String host, int port) {
        return new MediaItemInfo("dav", name, host, port, "", "");
    }
}
