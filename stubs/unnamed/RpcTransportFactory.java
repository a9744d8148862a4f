// Stand-in for dcerpc's SMBTransportFactories, which the code uses under this renamed name:
// opens a named pipe of a session and binds an RPC interface on it.
package unnamed;

import com.rapid7.client.dcerpc.transport.RPCTransport;
import com.rapid7.client.dcerpc.transport.SMBTransport;
import com.rapid7.client.dcerpc.transport.SMBTransportFactories;

import java.io.IOException;
import java.lang.reflect.Field;

/** Makes bound transports for one RPC interface. */
public final class RpcTransportFactory {
    /** The server service (srvsvc), which lists shares. */
    public static final RpcTransportFactory SERVER_SERVICE = new RpcTransportFactory(SMBTransportFactories.SRVSVC);

    public final SMBTransportFactories factory;

    public RpcTransportFactory(SMBTransportFactories factory) {
        this.factory = factory;
    }

    /** Opens and binds the interface's pipe in the session. */
    public CompositeHandler createTransport(Context2 session) throws IOException {
        SMBTransport transport = (SMBTransport) factory.getTransport(session.session);
        return new CompositeHandler(transport, maxReceiveFragment(transport));
    }

    /** The receive fragment size the bind agreed on (kept private by dcerpc). */
    private static int maxReceiveFragment(RPCTransport transport) {
        try {
            Field field = RPCTransport.class.getDeclaredField("maxRecvFrag");
            field.setAccessible(true);
            return field.getInt(transport);
        } catch (ReflectiveOperationException e) {
            return 4280;
        }
    }
}
