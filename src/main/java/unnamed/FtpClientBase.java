package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

public abstract class FtpClientBase {
    /**
     * The default socket factory.
     */
    public static final SocketFactory defaultSocketFactory = SocketFactory.getDefault();

    /**
     * The default ServerSocketFactory.
     */
    public static final ServerSocketFactory defaultServerSocketFactory =
            ServerSocketFactory.getDefault();

    /**
     * Read timeout set on the socket once it is connected.
     */
    public short defaultTimeout;

    /**
     * Timeout for the connect operation and the initial reply
     */
    public char connectTimeout;

    /**
     * The socket used for connecting to the server.
     */
    public Socket socket;

    /**
     * The socket's InputStream
     */
    public InputStream socketInput;

    /**
     * The socket's OutputStream
     */
    public OutputStream socketOutput;

    /**
     * The Socket Factory for the control connection.
     */
    public SocketFactory socketFactory;

    /**
     * The ServerSocketFactory.
     */
    public ServerSocketFactory serverSocketFactory;

    /**
     * Connects, reads the server greeting, then may switch the control encoding to UTF-8. This
     * only works when the instance is an FtpClient, or the cast below throws ClassCastException.
     */
    public final void connect2(int port, String host) throws IOException {
        InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);

        socket = socketFactory.createSocket();

        // connectTimeout is in milliseconds, and 0 means the connect never times out.
        socket.connect(inetSocketAddress, connectTimeout);
        FtpClient thisAlias = (FtpClient) this;
        thisAlias.socket.setSoTimeout(defaultTimeout);
        thisAlias.socketInput = thisAlias.socket.getInputStream();
        thisAlias.socketOutput = thisAlias.socket.getOutputStream();
        // Reader and writer wrap the socket streams using whatever controlEncoding holds at this
        // point.
        thisAlias.controlReader = new ControlReader(
                new InputStreamReader(thisAlias.socketInput, thisAlias.controlEncoding));
        thisAlias.controlWriter = new BufferedWriter(
                new OutputStreamWriter(thisAlias.socketOutput,thisAlias.controlEncoding));
        // While the greeting is read, the read timeout is temporarily connectTimeout. The finally
        // block restores it even when reading fails.
        if (thisAlias.connectTimeout > 0) {
            int oldTimeout = thisAlias.socket.getSoTimeout();
            thisAlias.socket.setSoTimeout(thisAlias.connectTimeout);
            try {
                thisAlias.readReply();
                // A preliminary reply is followed by the real greeting. Only one extra reply is
                // read.
                if (Bytes.isPreliminary(thisAlias.replyCode)) {
                    thisAlias.readReply();
                }
            } catch (SocketTimeoutException e){
                // A timeout surfaces as an IOException with this message, with the timeout as
                // cause.
                throw new IOException("Timed out waiting for initial connect reply", e);
            } finally {
                thisAlias.socket.setSoTimeout(oldTimeout);
            }
        } else {
            thisAlias.readReply();
            // a preliminary reply is followed by another one
            if(Bytes.isPreliminary(thisAlias.replyCode)){
                thisAlias.readReply();
            }
        }
        thisAlias.completeConnect();
        detectEncoding();
    }

    /**
     * Switches the control encoding to UTF-8 when FEAT offers it; run after the greeting, and
     * again after login for servers that answer FEAT only then.
     */
    public final void detectEncoding() throws IOException {
        FtpClient thisAlias = (FtpClient) this;
        ArrayList userArrayList = thisAlias.replyLines;
        if (thisAlias.utf8Enabled) {
            // replyLines and replyCode are snapshotted before the feature checks and restored
            // after, so callers see the reply before them.
            ArrayList oldList = new ArrayList(userArrayList);
            int oRC = thisAlias.replyCode;
            Charset detectedEncoding = null;
            if (thisAlias.hasFeature("UTF8") || thisAlias.hasFeature(StandardCharsets.UTF_8.name())) {
                detectedEncoding = StandardCharsets.UTF_8;
            }
            // Streams are rebuilt only when UTF8 is advertised. Otherwise the existing encoding is
            // kept.
            if (detectedEncoding != null) {
                int bufSize = ProtocolConstants.buffer;
                if (detectedEncoding == null) {
                	detectedEncoding = Charset.defaultCharset();
                }
                thisAlias.controlEncoding = detectedEncoding.name();
                thisAlias.controlReader = new ControlReader(
                new InputStreamReader(thisAlias.socketInput, thisAlias.controlEncoding));
                thisAlias.controlWriter = new BufferedWriter(
                        new OutputStreamWriter(thisAlias.socketOutput, thisAlias.controlEncoding));
            }
            userArrayList.clear();
            userArrayList.addAll(oldList);
            thisAlias.replyCode = oRC;
            thisAlias.connected = true;
        }
    }
}
