// Stand-in for media3's RtspMessageChannel under this renamed name: the channel whose sender
// (RtspMessageSender) writes RTSP messages; g hands a message to it.
package unnamed;

/** An RTSP message channel. */
public class MessageChannel {
    /** Writes the messages; null until the connection is open. */
    public RtspMessageSender sender;

    /**
     * Sends a message given as its lines, joined with CRLF, on the sender's thread. Null lines (a
     * response with no reason phrase) send nothing.
     */
    public void g(java.util.List lines) {
        if (sender == null || lines == null) {
            return;
        }
        byte[] data = com.google.common.base.Joiner.on(t52.h).join(lines).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        sender.senderHandler.post(new ActionRunnable(sender, data, lines));
    }
}
