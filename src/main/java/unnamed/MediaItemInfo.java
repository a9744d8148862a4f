package unnamed;

import android.net.Uri;

/**
 * A saved network place: its scheme (smb, ftp, sftp, dav, davs, torr, torrs), the name shown,
 * host, port (0 for the scheme's default), path inside the server and user. The password is kept
 * apart, in {@link PlaceStore}.
 */
public final class MediaItemInfo {
    public final String protocol;
    public final String name;
    public final String host;
    public final int port;
    public final String path;
    public final String user;

    public MediaItemInfo(String protocol, String name, String host, int port, String path, String user) {
        this.protocol = protocol;
        this.name = name;
        this.host = host;
        this.port = port;
        this.path = path == null ? "" : path;
        this.user = user == null ? "" : user;
    }

    /** The place's URI: scheme://host[:port]/path. */
    public Uri toUri() {
        return new Uri.Builder().scheme(protocol)
                .encodedAuthority(port > 0 ? host + ":" + port : host)
                .path("/" + path)
                .build();
    }
}
