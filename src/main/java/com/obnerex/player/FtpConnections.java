package com.obnerex.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import unnamed.FtpClient;
import unnamed.FtpReplies;
import unnamed.MediaItemInfo;
import unnamed.PlaceStore;

/**
 * Opens FTP control connections for ftp URIs, signed in with the saved place's user and
 * password (anonymous when none is saved), binary and passive.
 */
public final class FtpConnections {
    /** Connect and greeting timeout, in milliseconds. */
    public static final char CONNECT_TIMEOUT = 10000;
    /** Read timeout of control and data connections, in milliseconds. */
    public static final short READ_TIMEOUT = 15000;

    private FtpConnections() {
    }

    public static boolean isFtp(Uri uri) {
        return uri != null && "ftp".equals(uri.getScheme());
    }

    /**
     * A signed-in client for the URI's server. A refused login closes the connection and throws
     * an FtpException with the server's code and text.
     */
    public static FtpClient connect(Context context, Uri uri) throws IOException {
        String user = "anonymous";
        String password = "guest";
        MediaItemInfo place = PlaceStore.forUri(context, uri);
        if (place != null && !place.user.isEmpty()) {
            user = place.user;
            password = PlaceStore.password(context, place);
        }
        FtpClient client = new FtpClient();
        client.connectTimeout = CONNECT_TIMEOUT;
        client.defaultTimeout = READ_TIMEOUT;
        client.connect2(uri.getPort() > 0 ? uri.getPort() : 21, uri.getHost());
        try {
            if (!client.login(user, password)) {
                throw new FtpFiles.FtpException(client.replyCode, client.getReplyString());
            }
            // A server that refused FEAT before login tells its features (UTF8) now.
            client.detectEncoding();
            if (!client.setFileType(FtpClient.BINARY)) {
                throw new FtpFiles.FtpException(client.replyCode, client.getReplyString());
            }
        } catch (IOException e) {
            release(client);
            throw e;
        }
        return client;
    }

    /** Logs out and disconnects, ignoring failures. */
    public static void release(FtpClient client) {
        if (client.connected) {
            client.logout();
        }
        client.disconnect();
    }

    /** Whether a reply code means the login was refused. */
    public static boolean isLoginRefused(int code) {
        return FtpReplies.isLoginRefused(code);
    }
}
