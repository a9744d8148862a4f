// Stand-in for media3-exoplayer-rtsp's message channel constants, which the code uses under this
// renamed name (the RTSP module is not on the class path).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** RTSP message encoding. */
public final class MessageCodec {
    /** RTSP messages are UTF-8 text. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private MessageCodec() {
    }
}
