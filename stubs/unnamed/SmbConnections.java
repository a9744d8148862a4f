// Stand-in for smbj's SMBClient.connect(host, port), which the code calls under this renamed name.
package unnamed;

import java.io.IOException;

/** Opens SMB connections. */
public final class SmbConnections {
    private SmbConnections() {
    }

    public static Client connect(SmbConnector connector, String host, int port) throws IOException {
        return new Client(connector.client.connect(host, port));
    }
}
