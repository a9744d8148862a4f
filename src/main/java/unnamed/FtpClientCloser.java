package unnamed;

import java.io.Closeable;

/** Ends an FTP transfer: reads the reply that ends it, then logs out and disconnects. */
public final class FtpClientCloser implements Closeable {
    public final FtpClient client;

    public FtpClientCloser(FtpClient client) {
        this.client = client;
    }

    @Override
    public void close() {
        try {
            if (client.connected) {
                // A transfer stopped early ends with 426; either way the reply is consumed.
                client.completePendingCommand();
            }
        } catch (java.io.IOException ignored) {
        } finally {
            client.logout();
            client.disconnect();
        }
    }
}
