// Stand-in for smbj's Connection, which the code uses under this renamed name.
package unnamed;

import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;

import java.io.IOException;

/** A connection to an SMB server. */
public final class Client implements AutoCloseable {
    public final Connection connection;

    public Client(Connection connection) {
        this.connection = connection;
    }

    /** Signs in; the session is held by the returned Context2. */
    public Context2 authenticate(AuthenticationContext auth) {
        Context2 session = new Context2();
        session.session = connection.authenticate(auth);
        return session;
    }

    @Override
    public void close() throws IOException {
        connection.close();
    }
}
