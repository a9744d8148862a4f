// Stand-in for smbj's SmbPath (com.hierynomus.smbj.common.SmbPath), which the code uses under this
// renamed name: a host, a share on it and a backslash-separated path in the share.
package unnamed;

/** A path on an SMB share. */
public final class PathName {
    public final String host;
    public final String share;
    public final String path;

    public PathName(String host, String share, String path) {
        this.host = host;
        this.share = share;
        this.path = path;
    }

    /** The UNC form, \\host\share\path. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("\\\\").append(host);
        if (share != null && !share.isEmpty()) {
            sb.append('\\').append(share);
            if (path != null && !path.isEmpty()) {
                sb.append('\\').append(path);
            }
        }
        return sb.toString();
    }
}
