// Stand-in for JSch's HostKey, used under this renamed name; JSch's own class checks and holds
// the key.
package unnamed;

import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.JSchException;

/** A known key of a host. */
public class StoredHostKey extends HostKey {
    public StoredHostKey(String host, int type, byte[] key) throws JSchException {
        super(host, type, key);
    }
}
