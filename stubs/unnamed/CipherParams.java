// Stand-in for the key and session pair smbj hands its signing code, under this renamed name.
package unnamed;

import java.security.Key;

/** A signing key with the session it belongs to. */
public final class CipherParams {
    public final Key key;
    public final Object session;

    public CipherParams(Key key, Object session) {
        this.key = key;
        this.session = session;
    }
}
