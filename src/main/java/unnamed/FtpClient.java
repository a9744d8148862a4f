package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The FTP control connection: sends commands, reads replies into replyCode and replyLines, opens
 * passive data connections. {@link FtpClientBase#connect2} connects it.
 */
public final class FtpClient extends FtpClientBase {
    /** TYPE values as fileType holds them. */
    public static final int ASCII = 0;
    public static final int BINARY = 2;

    /** The lines of the last reply. */
    public final ArrayList replyLines = new ArrayList();
    public int replyCode;
    public ControlReader controlReader;
    public java.io.BufferedWriter controlWriter;
    public String controlEncoding = "ISO-8859-1";
    /** Whether connect2 switches the control encoding to UTF-8 when the server offers it. */
    public boolean utf8Enabled = true;
    public boolean connected;
    /** The transfer type set by setFileType; ASCII until changed, as FTP starts. */
    public int fileType = ASCII;
    /** A REST offset sent before the next transfer command, 0 for none. */
    public long restartOffset;
    /** FEAT reply lines, read once; null until FEAT is answered (some servers answer it only after login). */
    private ArrayList features;

    public FtpClient() {
        socketFactory = defaultSocketFactory;
        serverSocketFactory = defaultServerSocketFactory;
    }

    /** Reads one reply, single or multi-line ("123-" up to "123 "). */
    public int readReply() throws IOException {
        replyLines.clear();
        String line = controlReader.readLine();
        if (line == null) {
            throw new java.io.EOFException("Connection closed without indication.");
        }
        if (line.length() < 3) {
            throw new IOException("Truncated server reply: " + line);
        }
        try {
            replyCode = Integer.parseInt(line.substring(0, 3));
        } catch (NumberFormatException e) {
            throw new IOException("Could not parse response code.\nServer Reply: " + line);
        }
        replyLines.add(line);
        if (line.length() > 3 && line.charAt(3) == '-') {
            String end = line.substring(0, 3) + " ";
            do {
                line = controlReader.readLine();
                if (line == null) {
                    throw new java.io.EOFException("Connection closed without indication.");
                }
                replyLines.add(line);
            } while (!line.startsWith(end));
        }
        return replyCode;
    }

    /** The last reply's lines joined with CRLF. */
    public String getReplyString() {
        StringBuilder builder = new StringBuilder();
        for (Object line : replyLines) {
            builder.append(line).append("\r\n");
        }
        return builder.toString();
    }

    /** Sends a command with an optional argument and returns the reply code. */
    public int sendCommand(String command, String argument) throws IOException {
        controlWriter.write(argument == null ? command : command + " " + argument);
        controlWriter.write("\r\n");
        controlWriter.flush();
        return readReply();
    }

    /** After the greeting: a refused connection is closed and reported. */
    public void completeConnect() throws IOException {
        if (!FtpReplies.isSuccess(replyCode)) {
            int code = replyCode;
            String text = getReplyString();
            disconnect();
            throw new IOException("FTP server refused connection: " + code + " " + text.trim());
        }
        connected = true;
    }

    /** Whether FEAT lists the feature. */
    public boolean hasFeature(String feature) throws IOException {
        if (features == null) {
            if (!FtpReplies.isSuccess(sendCommand("FEAT", null))) {
                return false;
            }
            features = new ArrayList();
            for (Object line : replyLines) {
                String text = ((String) line).trim();
                // The first and last lines hold the code; the features are between.
                if (!text.isEmpty() && !Character.isDigit(text.charAt(0))) {
                    features.add(text.toUpperCase(Locale.ROOT));
                }
            }
        }
        String wanted = feature.toUpperCase(Locale.ROOT);
        for (Object line : features) {
            String text = (String) line;
            if (text.equals(wanted) || text.startsWith(wanted + " ")) {
                return true;
            }
        }
        return false;
    }

    public boolean login(String user, String password) throws IOException {
        int code = sendCommand("USER", user);
        if (FtpReplies.isSuccess(code)) {
            return true;
        }
        if (code / 100 != 3) {
            return false;
        }
        return FtpReplies.isSuccess(sendCommand("PASS", password));
    }

    /** TYPE I for BINARY, TYPE A for ASCII. */
    public boolean setFileType(int type) throws IOException {
        if (FtpReplies.isSuccess(sendCommand("TYPE", type == ASCII ? "A" : "I"))) {
            fileType = type;
            return true;
        }
        return false;
    }

    /**
     * Opens a passive data connection and sends the command on it, after REST when
     * restartOffset is set. Returns null when the server refuses; the reply says why.
     */
    public Socket openDataConnection(String command, String argument) throws IOException {
        if (!FtpReplies.isSuccess(sendCommand("PASV", null))) {
            return null;
        }
        InetSocketAddress address = parsePassive(getReplyString());
        Socket data = socketFactory.createSocket();
        try {
            data.connect(address, connectTimeout);
            if (defaultTimeout > 0) {
                data.setSoTimeout(defaultTimeout);
            }
            if (restartOffset > 0) {
                long offset = restartOffset;
                restartOffset = 0;
                if (sendCommand("REST", Long.toString(offset)) / 100 != 3) {
                    data.close();
                    return null;
                }
            }
            if (!Bytes.isPreliminary(sendCommand(command, argument))) {
                data.close();
                return null;
            }
        } catch (IOException e) {
            data.close();
            throw e;
        }
        return data;
    }

    /** Reads the reply that ends a transfer; true when it succeeded. */
    public boolean completePendingCommand() throws IOException {
        return FtpReplies.isSuccess(readReply());
    }

    /**
     * The address of a 227 reply: "(h1,h2,h3,h4,p1,p2)". A private or unroutable address is
     * replaced with the control connection's host.
     */
    private InetSocketAddress parsePassive(String reply) throws IOException {
        int open = reply.indexOf('(');
        int close = reply.indexOf(')', open + 1);
        String inner = open >= 0 && close > open ? reply.substring(open + 1, close) : reply.substring(4).trim();
        String[] parts = inner.split(",");
        if (parts.length != 6) {
            throw new IOException("Could not parse passive host information.\nServer Reply: " + reply.trim());
        }
        int port;
        try {
            port = Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim());
        } catch (NumberFormatException e) {
            throw new IOException("Could not parse passive port information.\nServer Reply: " + reply.trim());
        }
        String host = parts[0].trim() + "." + parts[1].trim() + "." + parts[2].trim() + "." + parts[3].trim();
        java.net.InetAddress parsed = java.net.InetAddress.getByName(host);
        if (parsed.isAnyLocalAddress() || parsed.isSiteLocalAddress() || parsed.isLinkLocalAddress()) {
            host = socket.getInetAddress().getHostAddress();
        }
        return new InetSocketAddress(host, port);
    }

    /** QUIT, ignoring a server that has already gone. */
    public void logout() {
        try {
            sendCommand("QUIT", null);
        } catch (IOException ignored) {
        }
    }

    public void disconnect() {
        connected = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        socketInput = null;
        socketOutput = null;
        controlReader = null;
        controlWriter = null;
    }
}
