package com.obnerex.player;

import android.net.Uri;

/** Places on file servers reached by login: FTP (FtpFiles) and SFTP (SftpFiles). */
public final class ServerSources {
    private ServerSources() {
    }

    /** Whether the URI names an FTP or SFTP place. */
    public static boolean isServer(Uri uri) {
        return "ftp".equals(uri.getScheme()) || "sftp".equals(uri.getScheme());
    }
}
