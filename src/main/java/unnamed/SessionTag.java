/*
 * Presets a BaseTrackHolder with the UTF-8 bytes of "session" and a StateHolder2 built from 0xf
 * and false.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class SessionTag extends BaseTrackHolder {

    public static final byte[] SESSION_BYTES = CryptoUtil.toBytes("session", StandardCharsets.UTF_8);

    public SessionTag() {
        this.data = SESSION_BYTES;
        this.state = new StateHolder2((byte) 0xf, false);
    }
}
