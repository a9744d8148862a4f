// Stand-in for smbj's SMBClient, which the code uses under this renamed name.
package unnamed;

import com.hierynomus.smbj.SMBClient;

/** An SMB client with the given settings. */
public final class SmbConnector implements AutoCloseable {
    public final SMBClient client;

    public SmbConnector(SmbSettings settings) {
        this.client = new SMBClient(settings.smbConfig);
    }

    @Override
    public void close() {
        client.close();
    }
}
